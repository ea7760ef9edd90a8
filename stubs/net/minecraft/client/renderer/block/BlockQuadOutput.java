// Stand-in for Minecraft's net.minecraft.client.renderer.block.BlockQuadOutput (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.block;

public interface BlockQuadOutput {
}
