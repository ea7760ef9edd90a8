// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

public class PostPass {
}
