package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/**
 * A command with no arguments that only replies with a smiley face in the chat.
 */
public class FunnyCommand extends ChatCommand {
    public FunnyCommand() {
        super("funny");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> reply(":)"));
    }
}
