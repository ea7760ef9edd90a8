package dev.guizhou.mixin.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import unnamed.KineticWeaponResolver;

@Mixin(LocalPlayer.class)
public class MixinLegacySpearUseEffects {

    @WrapOperation(
            method = {"isSlowDueToUsingItem", "itemUseSpeedMultiplier"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/item/ItemStack;getOrDefault"
                            + "(Lnet/minecraft/core/component/DataComponentType;Ljava/lang/Object;)Ljava/lang/Object;")
    )
    private <T> T guizhouware$legacySpearEffects(ItemStack stack, DataComponentType<T> component, T fallback,
                                                 Operation<T> original) {
        // Both methods read the stack's USE_EFFECTS component; for a resolved legacy
        // spear the profile's effects are substituted, otherwise the lookup runs as usual.
        KineticWeaponResolver.SpearProfile profile = component == DataComponents.USE_EFFECTS
                ? KineticWeaponResolver.resolve(stack)
                : null;
        return profile == null ? original.call(stack, component, fallback) : (T) profile.effects();
    }
}
