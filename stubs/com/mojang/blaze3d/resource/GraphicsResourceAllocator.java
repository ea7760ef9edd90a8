// Stand-in for Minecraft's com.mojang.blaze3d.resource.GraphicsResourceAllocator (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.resource;

public interface GraphicsResourceAllocator {
}
