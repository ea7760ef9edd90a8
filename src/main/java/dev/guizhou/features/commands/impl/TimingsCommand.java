package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import java.lang.management.ManagementFactory;

import unnamed.ChatCommandRegistry;

/**
 * Replies with the JVM uptime in whole seconds and the heap memory in use in mebibytes.
 */
public class TimingsCommand extends ChatCommand {
    public TimingsCommand() {
        super("timings");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> {
            Runtime runtime = Runtime.getRuntime();
            // Shifting right by 20 divides by 1,048,576 and drops the remainder; 3,145,728 used
            // bytes give 3 MB.
            long usedMb = (runtime.totalMemory() - runtime.freeMemory()) >> 20;
            // getUptime is in milliseconds, so 65,400 ms shows as 65 s.
            return reply("Up " + ManagementFactory.getRuntimeMXBean().getUptime() / 1000 + " s, " + usedMb + " MB in use");
        });
    }
}
