package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;
import dev.guizhou.features.debug.MoveLimitDebug;

import unnamed.ChatCommandRegistry;

/**
 * Switches movement-limit measuring on or off. When it switches off, it reports the peak speed and
 * how many times the limit was exceeded.
 */
public class DebugLimitsCommand extends ChatCommand {
    public DebugLimitsCommand() {
        super("debuglimits");
    }

    /** Reports the numbers measured so far, then switches measuring, which starts them afresh. */
    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> {
            MoveLimitDebug debug = MoveLimitDebug.get();
            // The text is formatted before toggle runs, because toggling starts the numbers
            // afresh; peak 0.5 with 3 violations reads "peak 0.50 blocks/tick, 3 over the limit".
            String measured = String.format("peak %.2f blocks/tick, %d over the limit", debug.getPeak(), debug.getViolations());
            return reply(debug.toggle() ? "Measuring movement limits" : "Stopped measuring: " + measured);
        });
    }
}
