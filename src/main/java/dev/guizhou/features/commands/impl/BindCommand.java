package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.event.impl.ClientEvent;
import dev.guizhou.features.Feature;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/**
 * Binds a named module to a key given as a letter, a digit, a key code or none. It stores the key
 * on the module and posts an event so the config is saved.
 */
public class BindCommand extends ChatCommand {
    public BindCommand() {
        super("bind", "b");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.then(moduleArgument().then(word("key").executes(ctx -> {
            Feature module = module(ctx);
            if (module == null) {
                // Returns 0 instead of reply's 1; module() has already told the user.
                return 0;
            }
            int key = keyCode(StringArgumentType.getString(ctx, "key"));
            // MIN_VALUE is keyCode's marker for text it cannot read.
            if (key == Integer.MIN_VALUE) {
                return reply("Unknown key; use a letter, a digit, a key code or none");
            }
            module.setKey(key);
            eventBus.post(new ClientEvent());
            // -1, which comes from "none", is the same unbound state a Feature starts with.
            return reply(module.getName() + (key == -1 ? " unbound" : " bound to key " + key));
        })));
    }

    /** "none" is -1; a letter or digit is its GLFW code, which is its upper-case ASCII value. */
    static int keyCode(String key) {
        if (key.equalsIgnoreCase("none")) {
            return -1;
        }
        if (key.length() == 1 && Character.isLetterOrDigit(key.charAt(0))) {
            // For example, "a" and "A" both give 65, and "7" gives 55.
            return Character.toUpperCase(key.charAt(0));
        }
        try {
            // Any other text must be a whole number, taken as a raw key code; "f1" fails here and
            // gives MIN_VALUE.
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }
}
