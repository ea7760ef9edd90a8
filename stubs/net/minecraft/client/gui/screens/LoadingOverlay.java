// Stand-in for Minecraft's net.minecraft.client.gui.screens.LoadingOverlay (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.screens;

public class LoadingOverlay {
}
