/*
 * Takes a kit name, with saved names offered as suggestions, and reports how many slots were moved
 * into place.
 */
package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/** Makes a saved kit the current one and moves the inventory back into its layout. */
public class LoadKitCommand extends ChatCommand {
    public LoadKitCommand() {
        super("loadkit");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.then(word("name").suggests(names(() -> GuizhouWare.kitManager.getNames())).executes(ctx -> {
            // Loading moves items in the player's inventory, so it refuses outside a world.
            if (isNotInWorld()) {
                return reply("Join a world first");
            }
            String name = StringArgumentType.getString(ctx, "name");
            // A negative count means there is no such kit; for example, 3 reads "Loaded kit pvp,
            // moved 3 slots".
            int moved = GuizhouWare.kitManager.load(name);
            return reply(moved < 0 ? "No kit named " + name : "Loaded kit " + name + ", moved " + moved + " slots");
        }));
    }
}
