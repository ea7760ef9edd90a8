// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher (library not served): a small working replacement, only what this mod uses.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** Nodes are separated by single spaces; a matching literal child shuts out its argument siblings. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    /** Parses from the reader's cursor; the reader itself is left unmoved. */
    public ParseResults<S> parse(StringReader reader, S source) {
        return parseNodes(root, new StringReader(reader), new CommandContext<>(source, reader.getString(), reader.getCursor()));
    }

    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> context) {
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        ParseResults<S> best = null;
        // Unlike Brigadier, which skips a child whose requirement the source fails, this stub
        // tries every relevant child whatever the source.
        for (CommandNode<S> child : relevantNodes(node, original)) {
            StringReader reader = new StringReader(original);
            CommandContext<S> childContext = context.copy();
            try {
                child.parse(reader, childContext);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument", reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                continue;
            }
            ParseResults<S> result;
            if (reader.canRead(2)) {
                reader.skip();
                result = parseNodes(child, reader, childContext);
            } else {
                result = new ParseResults<>(childContext, reader, Map.of());
            }
            if (best == null || rank(result) < rank(best)) {
                best = result;
            }
        }
        return best != null ? best : new ParseResults<>(context, original, errors);
    }

    private List<CommandNode<S>> relevantNodes(CommandNode<S> node, StringReader reader) {
        List<CommandNode<S>> arguments = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof LiteralCommandNode<S> literal)) {
                arguments.add(child);
            } else if (literal.matches(reader)) {
                return List.of(child);
            }
        }
        return arguments;
    }

    /** Lower is better: a parse that used all input beats one with errors, which beats leftovers. */
    private int rank(ParseResults<S> result) {
        return (result.getReader().canRead() ? 2 : 0) + (result.getExceptions().isEmpty() ? 0 : 1);
    }

    /**
     * Brigadier's execute also follows redirects and forks and reports each result to a consumer;
     * here only the single parsed command runs.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.getReader().canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            }
            throw new CommandSyntaxException(parse.getContext().getNodes().isEmpty() ? "Unknown command" : "Incorrect argument for command", parse.getReader());
        }
        Command<S> command = parse.getContext().getCommand();
        if (command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command", parse.getReader());
        }
        return command.run(parse.getContext());
    }

    /** Suggests the children of the last node that ends before the cursor, for the word under it. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
        CommandContext<S> context = parse.getContext();
        CommandNode<S> parent = root;
        int start = context.getStart();
        for (CommandContext.ParsedNode<S> parsed : context.getNodes()) {
            if (parsed.end() < cursor) {
                parent = parsed.node();
                start = parsed.end() + 1;
            }
        }
        if (start > cursor) {
            return Suggestions.empty();
        }
        String truncated = parse.getReader().getString().substring(0, cursor);
        List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
        for (CommandNode<S> child : parent.getChildren()) {
            try {
                futures.add(child.listSuggestions(context, new SuggestionsBuilder(truncated, start)));
            } catch (CommandSyntaxException ignored) {
            }
        }
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
                .thenApply(v -> Suggestions.merge(futures.stream().map(CompletableFuture::join).toList()));
    }
}
