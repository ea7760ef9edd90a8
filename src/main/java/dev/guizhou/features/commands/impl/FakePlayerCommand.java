package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

public class FakePlayerCommand extends ChatCommand {
    public FakePlayerCommand() {
        super("fakeplayer");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> reply("Fake players are not available in this build"));
    }
}
