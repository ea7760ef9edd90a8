// Stand-in for Minecraft's net.minecraft.client.gui.Hud (host program, not served): only the members this mod calls.
package net.minecraft.client.gui;

public class Hud {
}
