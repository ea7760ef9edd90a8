/*
 * Takes a kit name, saves the current inventory under it through the kit manager, and posts an
 * event.
 */
package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.GuizhouWare;
import dev.guizhou.event.impl.ClientEvent;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/** Remembers the item in each inventory slot under a name; posted so the config is saved. */
public class SaveKitCommand extends ChatCommand {
    public SaveKitCommand() {
        super("savekit");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.then(word("name").executes(ctx -> {
            // Saving reads the player's inventory, so it refuses outside a world.
            if (isNotInWorld()) {
                return reply("Join a world first");
            }
            GuizhouWare.kitManager.save(StringArgumentType.getString(ctx, "name"));
            // Posted after the save, so the new kit goes into the config as well.
            eventBus.post(new ClientEvent());
            return reply("Saved kit " + StringArgumentType.getString(ctx, "name"));
        }));
    }
}
