// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.ChestRenderer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.blockentity;

public class ChestRenderer {
}
