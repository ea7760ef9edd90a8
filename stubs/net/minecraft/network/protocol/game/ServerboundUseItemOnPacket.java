// Stand-in for Minecraft's net.minecraft.network.protocol.game.ServerboundUseItemOnPacket (host program, not served): only the members this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Holds the hand, block hit and sequence number given to its constructor, returned unchanged by
 * its accessors.
 */
public class ServerboundUseItemOnPacket implements Packet<Object> {
    private final InteractionHand hand;
    private final BlockHitResult hitResult;
    private final int sequence;

    public ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hitResult, int sequence) {
        this.hand = hand;
        this.hitResult = hitResult;
        this.sequence = sequence;
    }

    public InteractionHand hand() {
        return hand;
    }

    public BlockHitResult hitResult() {
        return hitResult;
    }

    public int sequence() {
        return sequence;
    }
}
