/*
 * Turns kit replenishing on or off through the kit manager, but only once a kit is loaded.
 */
package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.ChatCommand;

import unnamed.ChatCommandRegistry;

/** Switches refilling the loaded kit's emptied hotbar slots on or off. */
public class KitReplenishCommand extends ChatCommand {
    public KitReplenishCommand() {
        super("kitreplenish");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> {
            if (!GuizhouWare.kitManager.hasKit()) {
                return reply("No kit loaded");
            }
            // toggleReplenish's result is taken as the new state and picks the reply.
            return reply(GuizhouWare.kitManager.toggleReplenish() ? "Kit replenishing on" : "Kit replenishing off");
        });
    }
}
