// Stand-in for Minecraft's net.minecraft.world.item.component.UseEffects (host program, not served): only the members this mod calls.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.nbt.CompoundTag;

public record UseEffects() {
    public static final Codec<UseEffects> CODEC = (ops, input) ->
            input instanceof CompoundTag ? DataResult.success(new UseEffects()) : DataResult.error("Not a compound: " + input);
}
