package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;
import unnamed.Command;

/**
 * Lists the names of every command the registry source knows, joined by commas.
 */
public class HelpCommand extends ChatCommand {
    public HelpCommand() {
        super("help", "commands");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        // Names are read from the command source at run time, so the list reflects what is
        // registered when help runs.
        builder.executes(ctx -> reply("Commands: " + String.join(", ",
                ctx.getSource().getCommands().stream().map(Command::getName).toList())));
    }
}
