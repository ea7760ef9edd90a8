package dev.guizhou.mixin.entity;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.extra.SafeWalkModule;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Player.class)
public class MixinPlayerSafeWalk {

    @ModifyReturnValue(method = "isStayingOnGroundSurface", at = @At("RETURN"))
    private boolean rime$safeWalk(boolean original) {
        // Only the local player's check is changed: an already-true vanilla answer
        // is never downgraded, and a missing ModuleManager falls back to the vanilla value.
        if ((Object) this != Minecraft.getInstance().player || GuizhouWare.moduleManager == null) {
            return original;
        }
        SafeWalkModule safeWalk = GuizhouWare.moduleManager.getModule(SafeWalkModule.class);
        return original || (safeWalk != null && safeWalk.active());
    }
}
