package dev.guizhou.mixin.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import example.MixinHost;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class LegacySpearMixinsTest {

    @Test
    void spearTaggedSwordIsUsedAsASpearAndAnUntaggedOneIsNot() throws Exception {
        Item item = MixinHost.instance(MixinLegacySpearItem.class);
        ItemStack tagged = new ItemStack(Items.IRON_SWORD);
        CompoundTag tag = new CompoundTag();
        // The id key is a hidden string, which yields ""; 1299 is the iron spear.
        tag.putInt("", 1299);
        tagged.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        Operation<Object> ownEffects = args -> "own effects";
        for (ItemStack sword : List.of(tagged, new ItemStack(Items.IRON_SWORD))) {
            boolean spear = sword == tagged;
            LocalPlayer player = MixinHost.instance(MixinLegacySpearUseEffects.class, new ClientLevel());
            player.setItemInHand(InteractionHand.MAIN_HAND, sword);
            CallbackInfoReturnable<Integer> duration = new CallbackInfoReturnable<>("getUseDuration", true, 0);
            CallbackInfoReturnable<ItemUseAnimation> animation = new CallbackInfoReturnable<>("getUseAnimation", true, ItemUseAnimation.NONE);
            CallbackInfoReturnable<InteractionResult> use = new CallbackInfoReturnable<>("use", true, InteractionResult.PASS);
            MixinHost.call(item, "guizhouware$legacySpearDuration", sword, player, duration);
            MixinHost.call(item, "guizhouware$legacySpearAnimation", sword, animation);
            MixinHost.call(item, "guizhouware$legacySpearUse", player.level(), player, InteractionHand.MAIN_HAND, use);
            Object effects = MixinHost.call(player, "guizhouware$legacySpearEffects", sword, DataComponents.USE_EFFECTS, null, ownEffects);

            assertEquals(spear ? 72000 : 0, duration.getReturnValueI());
            assertEquals(spear ? ItemUseAnimation.SPEAR : ItemUseAnimation.NONE, animation.getReturnValue());
            assertEquals(spear ? InteractionResult.CONSUME : InteractionResult.PASS, use.getReturnValue());
            assertEquals(spear, player.isUsingItem());
            assertEquals(spear ? Items.IRON_SPEAR.components().get(DataComponents.USE_EFFECTS) : "own effects", effects);
        }
    }
}
