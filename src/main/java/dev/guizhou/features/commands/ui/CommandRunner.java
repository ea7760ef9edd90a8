package dev.guizhou.features.commands.ui;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.ChatCommand;
import dev.guizhou.manager.CommandManager;

public final class CommandRunner {
    private CommandRunner() {
    }

    /** Runs a typed line without its prefix; errors, including a failing command, go to the chat. */
    public static void run(CommandManager manager, String line) {
        String prefix = manager.findPrefix(line);
        if (prefix == null) {
            return;
        }
        StringReader reader = new StringReader(line);
        reader.setCursor(prefix.length());
        try {
            manager.getDispatcher().execute(manager.getDispatcher().parse(reader, manager));
        } catch (CommandSyntaxException e) {
            ChatCommand.reply(e.getMessage());
        } catch (RuntimeException e) {
            GuizhouWare.LOGGER.error("Command failed: {}", line, e);
            ChatCommand.reply("Command failed: " + e);
        }
    }
}
