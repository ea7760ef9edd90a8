// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundMovePlayerPacket (host program, not served): only the members this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ServerboundMovePlayerPacket implements Packet<Object> {
    protected final boolean onGround;

    protected ServerboundMovePlayerPacket(boolean onGround) {
        this.onGround = onGround;
    }
}
