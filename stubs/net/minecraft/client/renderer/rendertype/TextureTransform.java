// Stand-in for Minecraft's net.minecraft.client.renderer.rendertype.TextureTransform (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.rendertype;

public class TextureTransform {
}
