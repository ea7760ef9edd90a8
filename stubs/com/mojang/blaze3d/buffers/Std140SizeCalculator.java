// Stand-in for Minecraft's com.mojang.blaze3d.buffers.Std140SizeCalculator (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.buffers;

public class Std140SizeCalculator {
    private int size;

    public Std140SizeCalculator putFloat() {
        size += 4;
        return this;
    }

    public Std140SizeCalculator putInt() {
        size += 4;
        return this;
    }

    public int get() {
        return size;
    }
}
