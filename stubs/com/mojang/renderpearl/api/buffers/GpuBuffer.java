// Stand-in for Minecraft's com.mojang.renderpearl.api.buffers.GpuBuffer (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.buffers;

public class GpuBuffer {
    private final long size;

    public GpuBuffer(long size) {
        this.size = size;
    }

    public long size() {
        return size;
    }

    public GpuBufferSlice slice(long offset, long length) {
        return new GpuBufferSlice(this, offset, length);
    }
}
