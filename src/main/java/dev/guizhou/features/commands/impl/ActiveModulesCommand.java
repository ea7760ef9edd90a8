package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.Feature;
import dev.guizhou.features.commands.ChatCommand;

import java.util.List;

import unnamed.ChatCommandRegistry;

/**
 * Replies with the names of the modules that are on, joined by commas, or with a fixed line when
 * none is on.
 */
public class ActiveModulesCommand extends ChatCommand {
    public ActiveModulesCommand() {
        super("activemodules", "active");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> {
            // Keeps the module manager's order; for example, enabled modules A and B give "On: A,
            // B".
            List<String> names = GuizhouWare.moduleManager.getModules().stream().filter(Feature::isEnabled).map(Feature::getName).toList();
            return reply(names.isEmpty() ? "No modules are on" : "On: " + String.join(", ", names));
        });
    }
}
