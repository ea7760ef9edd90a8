// Stand-in for Minecraft's net.minecraft.world.item.component.AttackRange (host program, not served): only the members this mod calls.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.nbt.CompoundTag;

public record AttackRange() {
    public static final Codec<AttackRange> CODEC = (ops, input) ->
            input instanceof CompoundTag ? DataResult.success(new AttackRange()) : DataResult.error("Not a compound: " + input);
}
