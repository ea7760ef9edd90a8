// Stand-in for Minecraft's com.mojang.blaze3d.buffers.Std140Builder (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public class Std140Builder {
    private final ByteBuffer buffer;

    private Std140Builder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static Std140Builder intoBuffer(ByteBuffer buffer) {
        return new Std140Builder(buffer);
    }

    public Std140Builder putFloat(float value) {
        buffer.putFloat(value);
        return this;
    }

    public Std140Builder putInt(int value) {
        buffer.putInt(value);
        return this;
    }
}
