// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException (library not served): a small working replacement, only what this mod uses.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    private final int cursor;

    public CommandSyntaxException(String message, StringReader reader) {
        super(message + " at position " + reader.getCursor());
        this.cursor = reader.getCursor();
    }

    public int getCursor() {
        return cursor;
    }
}
