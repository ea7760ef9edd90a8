package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;
import dev.guizhou.manager.HeartbeatManager;

import unnamed.ChatCommandRegistry;

/**
 * Reports whether HeartbeatManager currently counts the licence heartbeat as authorized.
 */
public class TelemetryCommand extends ChatCommand {
    public TelemetryCommand() {
        super("telemetry");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> reply("Licence heartbeat: " + (HeartbeatManager.authorized() ? "authorized" : "not authorized")));
    }
}
