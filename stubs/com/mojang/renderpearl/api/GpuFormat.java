// Stand-in for Minecraft's com.mojang.renderpearl.api.GpuFormat (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api;

public enum GpuFormat {
    RGBA8_UNORM,
    D32_FLOAT
}
