// Stand-in for Minecraft's net.minecraft.nbt.StringTag (host program, not served): only the members this mod calls.
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
}
