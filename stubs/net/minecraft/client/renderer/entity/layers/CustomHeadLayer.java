// Stand-in for Minecraft's net.minecraft.client.renderer.entity.layers.CustomHeadLayer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.entity.layers;

public class CustomHeadLayer {
}
