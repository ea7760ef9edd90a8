// Stand-in for Minecraft's net.minecraft.world.item.component.KineticWeapon (host program, not served): only the members this mod calls.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

/** Holds the values of the compound it is decoded from. */
public record KineticWeapon(CompoundTag values) {
    public static final Codec<KineticWeapon> CODEC = (ops, input) ->
            input instanceof CompoundTag tag ? DataResult.success(new KineticWeapon(tag.copy())) : DataResult.error("Not a compound: " + input);

    public void makeSound(Entity entity) {
    }
}
