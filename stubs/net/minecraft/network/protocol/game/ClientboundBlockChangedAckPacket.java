// Stand-in for Minecraft's net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket (host program, not served): only the members this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundBlockChangedAckPacket(int sequence) implements Packet<Object> {
}
