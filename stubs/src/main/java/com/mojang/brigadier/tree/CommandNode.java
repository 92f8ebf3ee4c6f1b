// Stand-in for Brigadier (com.mojang.brigadier), which no reachable registry serves.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/** A node of the command tree. Children stand in `children` and, by kind, in `literals` or `arguments`. */
public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Map<String, CommandNode<S>> literals = new LinkedHashMap<>();
    private final Map<String, CommandNode<S>> arguments = new LinkedHashMap<>();
    private final String name;
    private final Predicate<S> requirement;
    private Command<S> command;

    public CommandNode(String name, Predicate<S> requirement, Command<S> command) {
        this.name = name;
        this.requirement = requirement;
        this.command = command;
    }

    /** A child of a name already held is merged into that node: its command and children, not its requirement. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> child = children.get(node.name);
        if (child == null) {
            children.put(node.name, node);
            literals.put(node.name, node);
            return;
        }
        if (node.command != null) {
            child.command = node.command;
        }
        node.children.values().forEach(child::addChild);
    }

    /** The child that a typed word reaches, looked up as a literal. */
    public CommandNode<S> getChild(String word) {
        return literals.get(word);
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Command<S> getCommand() {
        return command;
    }
}
