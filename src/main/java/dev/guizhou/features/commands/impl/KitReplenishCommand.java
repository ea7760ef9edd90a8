package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

public class KitReplenishCommand extends ChatCommand {
    public KitReplenishCommand() {
        super("kitreplenish");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> reply("Kit replenishing is not available in this build"));
    }
}
