// Stand-in for Minecraft's net.minecraft.client.renderer.rendertype.LayeringTransform (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.rendertype;

public class LayeringTransform {
}
