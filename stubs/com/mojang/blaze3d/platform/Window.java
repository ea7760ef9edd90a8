// Stand-in for Minecraft's com.mojang.blaze3d.platform.Window (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 854;
    public int height = 480;
    public int guiScale = 2;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGuiScale() {
        return guiScale;
    }

    public int getGuiScaledWidth() {
        return width / guiScale;
    }

    public int getGuiScaledHeight() {
        return height / guiScale;
    }
}
