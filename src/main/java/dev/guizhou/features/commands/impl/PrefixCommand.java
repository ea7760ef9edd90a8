package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.event.impl.ClientEvent;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/**
 * Shows the command prefix. With an argument, it sets the prefix and posts an event so the config
 * is saved.
 */
public class PrefixCommand extends ChatCommand {
    public PrefixCommand() {
        super("prefix");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> reply("Prefix: " + ctx.getSource().getPrefix()))
                .then(word("prefix").executes(ctx -> {
                    // word() accepts no spaces, so the new prefix is a single word.
                    ctx.getSource().setPrefix(StringArgumentType.getString(ctx, "prefix"));
                    eventBus.post(new ClientEvent());
                    // Reads the prefix back after setting it, so the reply shows what the source
                    // actually stored.
                    return reply("Prefix set to " + ctx.getSource().getPrefix());
                }));
    }
}
