// Stand-in for Minecraft's net.minecraft.core.Direction (host program, not served): only the members this mod calls.
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
