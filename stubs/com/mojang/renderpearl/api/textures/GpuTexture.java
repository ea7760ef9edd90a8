// Stand-in for Minecraft's com.mojang.renderpearl.api.textures.GpuTexture (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.textures;

public class GpuTexture {
}
