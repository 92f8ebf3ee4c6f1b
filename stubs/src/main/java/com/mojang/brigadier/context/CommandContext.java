// Stand-in for Brigadier (com.mojang.brigadier), which no reachable registry serves.
package com.mojang.brigadier.context;

/** What a running command sees: its source. */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
