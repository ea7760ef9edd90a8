// Stand-in for Minecraft's com.mojang.renderpearl.api.buffers.GpuBufferSlice (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.buffers;

public record GpuBufferSlice(GpuBuffer buffer, long offset, long length) {
}
