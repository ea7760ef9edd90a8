package dev.guizhou.features.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.Feature;

import java.util.Collection;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import unnamed.ChatCommandRegistry;
import unnamed.Command;

/** Base of the built-in commands: chat replies, word arguments and name suggestions. */
public abstract class ChatCommand extends Command {
    protected ChatCommand(String... aliases) {
        super(aliases);
    }

    /** Shows a line in the chat; returns 1 so an executes lambda can end with it. */
    public static int reply(String message) {
        Minecraft.getInstance().gui.getChat().addMessage(Component.literal(message));
        return 1;
    }

    protected static RequiredArgumentBuilder<ChatCommandRegistry, String> word(String name) {
        return RequiredArgumentBuilder.argument(name, StringArgumentType.word());
    }

    /** Suggests the names that start with the typed text, ignoring case. */
    protected static SuggestionProvider<ChatCommandRegistry> names(Supplier<Collection<String>> names) {
        return (context, builder) -> {
            String typed = builder.getRemaining().toLowerCase();
            for (String name : names.get()) {
                if (name.toLowerCase().startsWith(typed)) {
                    builder.suggest(name);
                }
            }
            return builder.buildFuture();
        };
    }

    /** A "module" word argument suggesting the module names. */
    protected static RequiredArgumentBuilder<ChatCommandRegistry, String> moduleArgument() {
        return word("module").suggests(names(() -> GuizhouWare.moduleManager.getModules().stream().map(Feature::getName).toList()));
    }

    /** The module the "module" argument names, or null after replying that there is none. */
    protected static Feature module(CommandContext<ChatCommandRegistry> context) {
        String name = StringArgumentType.getString(context, "module");
        Feature module = GuizhouWare.moduleManager.getModule(name);
        if (module == null) {
            reply("No module named " + name);
        }
        return module;
    }
}
