package dev.guizhou.mixin.network;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ItemUseTracker;

@Mixin(ClientPacketListener.class)
public abstract class MixinClientPacketListener {

    /** The game calls this on the network thread, where acknowledge does nothing, then again on the client thread. */
    @Inject(method = "handleBlockChangedAck", at = @At("HEAD"))
    private void guizhouware$onBlockChangedAck(ClientboundBlockChangedAckPacket packet, CallbackInfo ci) {
        ItemUseTracker.acknowledge(packet.sequence());
    }
}
