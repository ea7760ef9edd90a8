// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext (library not served): a small working replacement, only what this mod uses.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.List;

/** The nodes parsed so far with their input ranges and values; the last node's command runs. */
public class CommandContext<S> {
    private final S source;
    private final String input;
    private final int start;
    private final List<ParsedNode<S>> nodes = new ArrayList<>();
    private Command<S> command;

    public record ParsedNode<S>(CommandNode<S> node, int start, int end, Object value) {
    }

    public CommandContext(S source, String input, int start) {
        this.source = source;
        this.input = input;
        this.start = start;
    }

    public CommandContext<S> copy() {
        CommandContext<S> copy = new CommandContext<>(source, input, start);
        copy.nodes.addAll(nodes);
        copy.command = command;
        return copy;
    }

    /**
     * Brigadier's CommandContext is immutable and has no such method; its nodes are added through
     * CommandContextBuilder.
     */
    public void withNode(CommandNode<S> node, int start, int end, Object value) {
        nodes.add(new ParsedNode<>(node, start, end, value));
        command = node.getCommand();
    }

    public S getSource() {
        return source;
    }

    public String getInput() {
        return input;
    }

    public int getStart() {
        return start;
    }

    public List<ParsedNode<S>> getNodes() {
        return nodes;
    }

    public Command<S> getCommand() {
        return command;
    }

    /**
     * Here a wrong class throws ClassCastException and a primitive such as int.class always fails;
     * Brigadier throws IllegalArgumentException and maps primitives to wrappers.
     */
    public <V> V getArgument(String name, Class<V> clazz) {
        for (ParsedNode<S> parsed : nodes) {
            if (parsed.node() instanceof ArgumentCommandNode && parsed.node().getName().equals(name)) {
                return clazz.cast(parsed.value());
            }
        }
        throw new IllegalArgumentException("No such argument '" + name + "'");
    }
}
