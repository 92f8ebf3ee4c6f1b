// Stand-in for Brigadier (com.mojang.brigadier), which no reachable registry serves.
package com.mojang.brigadier.exceptions;

/** A command line that can't be parsed or run. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
