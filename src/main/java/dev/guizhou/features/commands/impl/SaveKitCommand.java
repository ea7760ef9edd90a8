package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

public class SaveKitCommand extends ChatCommand {
    public SaveKitCommand() {
        super("savekit");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> reply("Kits are not available in this build"));
    }
}
