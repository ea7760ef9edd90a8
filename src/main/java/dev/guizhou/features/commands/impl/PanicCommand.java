package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.Feature;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/**
 * Turns off every enabled module and reports how many it turned off.
 */
public class PanicCommand extends ChatCommand {
    public PanicCommand() {
        super("panic");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> {
            int count = 0;
            for (Feature module : GuizhouWare.moduleManager.getModules()) {
                if (module.isEnabled()) {
                    // Each setEnabled call runs that module's onDisable and posts its own save
                    // event.
                    module.setEnabled(false);
                    count++;
                }
            }
            return reply("Turned off " + count + " modules");
        });
    }
}
