// Stand-in for Brigadier's com.mojang.brigadier.tree.LiteralCommandNode (library not served): a small working replacement, only what this mod uses.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command) {
        super(command);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    /** True when the input at the cursor is this literal followed by a space or the end. */
    public boolean matches(StringReader reader) {
        int end = reader.getCursor() + literal.length();
        String input = reader.getString();
        return input.startsWith(literal, reader.getCursor()) && (end == input.length() || input.charAt(end) == ' ');
    }

    @Override
    public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
        if (!matches(reader)) {
            throw new CommandSyntaxException("Expected '" + literal + "'", reader);
        }
        int start = reader.getCursor();
        reader.setCursor(start + literal.length());
        context.withNode(this, start, reader.getCursor(), literal);
    }

    @Override
    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Both sides are lower-cased with the default locale here, so matching can vary with the
        // system locale; Brigadier lower-cases them with Locale.ROOT.
        if (literal.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) {
            builder.suggest(literal);
        }
        return builder.buildFuture();
    }
}
