package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/**
 * Saves or loads the whole config on request through the shared config manager, then confirms in
 * the chat.
 */
public class ConfigsCommand extends ChatCommand {
    public ConfigsCommand() {
        super("configs", "config");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.then(literal("save").executes(ctx -> {
            GuizhouWare.configManager.save();
            return reply("Config saved");
        })).then(literal("load").executes(ctx -> {
            // Runs the same load as client start, so the registered providers' values are replaced
            // with the saved ones.
            GuizhouWare.configManager.load();
            return reply("Config loaded");
        }));
    }
}
