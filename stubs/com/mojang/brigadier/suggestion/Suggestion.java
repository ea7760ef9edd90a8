// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestion (library not served): a small working replacement, only what this mod uses.
package com.mojang.brigadier.suggestion;

/** Text that replaces the input between start and end. */
public class Suggestion {
    private final int start;
    private final int end;
    private final String text;

    public Suggestion(int start, int end, String text) {
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }
}
