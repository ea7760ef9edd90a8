// Stand-in for Minecraft's net.minecraft.world.item.component.AttackRange (host program, not served): only the members this mod calls.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.nbt.CompoundTag;

/** Holds the values of the compound it is decoded from. */
public record AttackRange(CompoundTag values) {
    public static final Codec<AttackRange> CODEC = (ops, input) ->
            input instanceof CompoundTag tag ? DataResult.success(new AttackRange(tag.copy())) : DataResult.error("Not a compound: " + input);
}
