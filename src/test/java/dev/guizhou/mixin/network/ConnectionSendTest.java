/*
 * Checks that a sent use-item packet is recorded by ItemUseTracker and that the Fabric
 * play-disconnect event empties the records. A Connection built from MixinConnectionSend gets a
 * use-item packet with sequence 7 through its send handler. The recorded sequences must then be
 * {7}, and {} once DISCONNECT fires.
 */
package dev.guizhou.mixin.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.guizhou.TestClient;

import example.MixinHost;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ItemUseTracker;
import unnamed.SequencedCache;

class ConnectionSendTest {

    @Test
    void sentUseItemPacketIsRecordedUntilDisconnect() throws Exception {
        TestClient.start();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.player = new LocalPlayer(new ClientLevel());
        Connection connection = MixinHost.instance(MixinConnectionSend.class);
        MixinHost.call(connection, "guizhouware$onSend", new ServerboundUseItemPacket(InteractionHand.MAIN_HAND, 7), new CallbackInfo("send", false));
        // The packet's sequence number, not its hand, is what becomes the record key.
        assertEquals(Set.of(7), recordedSequences());
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(minecraft.getConnection(), minecraft);
        assertEquals(Set.of(), recordedSequences());
    }

    /** The sequences ItemUseTracker holds; it has no reader of them in this build. */
    private static Set<?> recordedSequences() throws ReflectiveOperationException {
        Field records = ItemUseTracker.class.getDeclaredField("records");
        Field entries = SequencedCache.class.getDeclaredField("entries");
        records.setAccessible(true);
        entries.setAccessible(true);
        // Set.copyOf takes a snapshot, so the first assertion sees the contents at that moment
        // rather than a live view that the disconnect would later empty.
        return Set.copyOf(((Map<?, ?>) entries.get(records.get(null))).keySet());
    }
}
