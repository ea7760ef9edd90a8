// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestions (library not served): a small working replacement, only what this mod uses.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) {
        this.list = list;
    }

    public List<Suggestion> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }

    /** One suggestion per text, sorted ignoring case. */
    public static Suggestions create(Collection<Suggestion> suggestions) {
        // Here a second suggestion with the same text but another range is dropped; Brigadier
        // widens each to the combined range, then drops only exact duplicates.
        Map<String, Suggestion> byText = new LinkedHashMap<>();
        suggestions.forEach(s -> byText.putIfAbsent(s.getText(), s));
        List<Suggestion> sorted = new ArrayList<>(byText.values());
        sorted.sort(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER));
        return new Suggestions(sorted);
    }

    public static Suggestions merge(Collection<Suggestions> all) {
        List<Suggestion> flat = new ArrayList<>();
        all.forEach(s -> flat.addAll(s.getList()));
        return create(flat);
    }
}
