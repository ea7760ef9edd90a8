// Stand-in for Minecraft's com.mojang.blaze3d.platform.NativeImage (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.platform;

public class NativeImage {
    private final int width;
    private final int[] pixels;

    public NativeImage(int width, int height, boolean calloc) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    public void setPixel(int x, int y, int color) {
        pixels[y * width + x] = color;
    }
}
