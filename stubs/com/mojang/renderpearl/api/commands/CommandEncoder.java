// Stand-in for Minecraft's com.mojang.renderpearl.api.commands.CommandEncoder (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.commands;

import com.mojang.renderpearl.api.buffers.GpuBufferSlice;
import com.mojang.renderpearl.api.textures.GpuTexture;
import java.nio.ByteBuffer;
import org.joml.Vector4f;

public class CommandEncoder {
    public void clearColorAndDepthTextures(GpuTexture color, Vector4f clearColor, GpuTexture depth, double clearDepth) {
    }

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
    }
}
