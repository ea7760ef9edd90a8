// Stand-in for Minecraft's net.minecraft.client.gui.screens.LoadingOverlay (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.screens;

public class LoadingOverlay {
    final boolean fadeIn;
    float currentProgress;
    long fadeOutStart = -1L;
    long fadeInStart = -1L;

    public LoadingOverlay(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }
}
