// Stand-in for Minecraft's net.minecraft.client.renderer.texture.UvMapping (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.texture;

public class UvMapping {
}
