// Stand-in for Minecraft's net.minecraft.nbt.NbtOps (host program, not served): only the members this mod calls.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
}
