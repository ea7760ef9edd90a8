/*
 * Checks that an acknowledged block-change sequence clears the item-use records up to and
 * including it. Use-item packets with sequences 1 to 3 pass through the send handler, then an
 * acknowledgement of 2 passes through the packet-listener handler, and only 3 may remain. The
 * player is set on the shared Minecraft instance for the test and cleared in finally, so other
 * tests do not inherit it.
 */
package dev.guizhou.mixin.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import example.MixinHost;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ItemUseTracker;
import unnamed.SequencedCache;

class BlockChangedAckTest {
    @Test
    void acknowledgedSequenceDropsItsUseRecordAndEarlierOnes() throws Exception {
        Minecraft.getInstance().player = new LocalPlayer(null);
        try {
            ItemUseTracker.register();
            for (int sequence = 1; sequence <= 3; sequence++) {
                MixinHost.call(new MixinConnectionSend() { }, "guizhouware$onSend",
                        new ServerboundUseItemPacket(InteractionHand.MAIN_HAND, sequence), new CallbackInfo("send", false));
            }
            MixinHost.call(new MixinClientPacketListener() { }, "guizhouware$onBlockChangedAck",
                    new ClientboundBlockChangedAckPacket(2), new CallbackInfo("handleBlockChangedAck", false));
            // Both 1 and 2 are gone, so one acknowledgement also drops every lower sequence.
            assertEquals(Set.of(3), recordedSequences());
        } finally {
            Minecraft.getInstance().player = null;
        }
    }

    /** The records are private to the tracker and nothing in the mod reads them back. */
    private static Set<Integer> recordedSequences() throws ReflectiveOperationException {
        Field records = ItemUseTracker.class.getDeclaredField("records");
        Field entries = SequencedCache.class.getDeclaredField("entries");
        records.setAccessible(true);
        entries.setAccessible(true);
        // records is static, so it is read with get(null); the key set returned is a live view of
        // the map, not a copy.
        return ((Map<Integer, ?>) entries.get(records.get(null))).keySet();
    }
}
