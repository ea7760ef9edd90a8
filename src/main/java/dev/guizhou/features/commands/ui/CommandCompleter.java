package dev.guizhou.features.commands.ui;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import dev.guizhou.manager.CommandManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import unnamed.ChatCommandRegistry;

public final class CommandCompleter {
    private CommandCompleter() {
    }

    /** Suggestions for the word at the cursor; none while the cursor is inside the prefix. */
    public static CompletableFuture<Suggestions> complete(CommandManager manager, ParseResults<ChatCommandRegistry> parse, String input, int offset, int cursor) {
        if (cursor < offset || cursor > input.length()) {
            return Suggestions.empty();
        }
        return manager.getDispatcher().getCompletionSuggestions(parse, cursor);
    }

    /**
     * Orders the suggestions against what is typed where each one starts: those that begin with it
     * exactly first, then those that begin with it ignoring case, then those containing it, then the
     * rest; alphabetical within each group.
     */
    public static List<Suggestion> rank(String input, List<Suggestion> suggestions) {
        List<Suggestion> ranked = new ArrayList<>(suggestions);
        ranked.sort(Comparator.comparingInt((Suggestion s) -> score(input, s)).thenComparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER));
        return ranked;
    }

    private static int score(String input, Suggestion suggestion) {
        int start = Math.min(suggestion.getStart(), input.length());
        String typed = input.substring(start, Math.max(start, Math.min(suggestion.getEnd(), input.length())));
        String text = suggestion.getText();
        if (text.startsWith(typed)) {
            return 0;
        }
        if (text.toLowerCase().startsWith(typed.toLowerCase())) {
            return 1;
        }
        return text.toLowerCase().contains(typed.toLowerCase()) ? 2 : 3;
    }
}
