/*
 * Injects at the start of the one-argument Connection.send, so each packet passed to that overload
 * is reported to PacketHooks.fireSent before the game sends it.
 */
package dev.guizhou.mixin.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.PacketHooks;

@Mixin(Connection.class)
public abstract class MixinConnectionSend {

    /**
     * The full descriptor pins the injection to that single overload; other send overloads are not
     * hooked here.
     */
    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;)V", at = @At("HEAD"))
    private void guizhouware$onSend(Packet<?> packet, CallbackInfo ci) {
        PacketHooks.fireSent(packet);
    }
}
