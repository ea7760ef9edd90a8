// Stand-in for Minecraft's com.mojang.blaze3d.resource.CrossFrameResourcePool (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.resource;

public class CrossFrameResourcePool implements GraphicsResourceAllocator {
    public CrossFrameResourcePool(int framesToKeep) {
    }

    public void endFrame() {
    }
}
