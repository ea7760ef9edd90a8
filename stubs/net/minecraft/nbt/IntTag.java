// Stand-in for Minecraft's net.minecraft.nbt.IntTag (host program, not served): only the members this mod calls.
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
}
