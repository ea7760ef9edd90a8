/*
 * Toggles a client-side copy of the local player. If the fixed id is already taken, the command
 * removes that entity. Otherwise it builds a copy with the player's profile, position, facing and
 * held items.
 */
package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

import unnamed.ChatCommandRegistry;

/** Adds a client-side copy of the local player to the level, or removes it. */
public class FakePlayerCommand extends ChatCommand {
    // Server entity ids are positive, so a negative one never meets a real entity.
    private static final int ID = -100;

    public FakePlayerCommand() {
        super("fakeplayer");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.executes(ctx -> {
            // The level and the player are both read below, so the command refuses outside a
            // world.
            if (isNotInWorld()) {
                return reply("Join a world first");
            }
            // The fixed id marks the fake, so a second run finds it and removes it.
            if (minecraft.level.getEntity(ID) != null) {
                minecraft.level.removeEntity(ID, Entity.RemovalReason.DISCARDED);
                return reply("Fake player removed");
            }
            LocalPlayer player = minecraft.player;
            // Uses the local player's game profile, so the copy carries the same name.
            RemotePlayer fake = new RemotePlayer(minecraft.level, player.getGameProfile());
            fake.setId(ID);
            fake.setPos(player.position());
            fake.setYRot(player.getYRot());
            fake.setXRot(player.getXRot());
            for (InteractionHand hand : InteractionHand.values()) {
                // Held stacks are copied, so the fake never shares a stack object with the
                // player's inventory.
                fake.setItemInHand(hand, player.getItemInHand(hand).copy());
            }
            minecraft.level.addEntity(fake);
            return reply("Fake player added");
        });
    }
}
