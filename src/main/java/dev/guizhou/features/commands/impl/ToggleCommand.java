package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.Feature;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/**
 * Flips a named module on or off and replies with its new state.
 */
public class ToggleCommand extends ChatCommand {
    public ToggleCommand() {
        super("toggle", "t");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.then(moduleArgument().executes(ctx -> {
            Feature module = module(ctx);
            if (module == null) {
                // Returns 0 after module() has already replied that no such module exists.
                return 0;
            }
            module.toggle();
            // isEnabled is read after toggle, so the reply shows the new state.
            return reply(module.getName() + (module.isEnabled() ? " on" : " off"));
        }));
    }
}
