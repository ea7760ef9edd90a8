// Stand-in for Minecraft's net.minecraft.nbt.Tag (host program, not served): only the members this mod calls.
package net.minecraft.nbt;

public interface Tag {
    default Tag copy() {
        return this;
    }
}
