package dev.guizhou.manager;

import unnamed.ChatCommandRegistry;

/** The registry under the name the command UI casts it to. */
public class CommandManager extends ChatCommandRegistry {
}
