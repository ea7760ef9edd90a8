// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundUseItemPacket (host program, not served): only the members this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;

public class ServerboundUseItemPacket implements Packet<Object> {
    private final InteractionHand hand;
    private final int sequence;

    public ServerboundUseItemPacket(InteractionHand hand, int sequence) {
        this.hand = hand;
        this.sequence = sequence;
    }

    public InteractionHand hand() {
        return hand;
    }

    public int sequence() {
        return sequence;
    }
}
