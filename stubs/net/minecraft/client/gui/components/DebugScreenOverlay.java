// Stand-in for Minecraft's net.minecraft.client.gui.components.DebugScreenOverlay (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {
    public boolean showDebugScreen;

    public boolean showDebugScreen() {
        return showDebugScreen;
    }
}
