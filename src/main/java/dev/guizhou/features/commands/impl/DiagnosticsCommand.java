package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import unnamed.BlockReasonText;
import unnamed.ChatCommandRegistry;

/**
 * Reports the text BlockReasonText gives for why the modules are blocked, or says that nothing
 * blocks them.
 */
public class DiagnosticsCommand extends ChatCommand {
    public DiagnosticsCommand() {
        super("diagnostics", "diag");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> {
            String reason = BlockReasonText.describeBlockReason();
            // A null reason is read as nothing blocking.
            return reply(reason == null ? "Nothing blocks the modules" : "Blocked: " + reason);
        });
    }
}
