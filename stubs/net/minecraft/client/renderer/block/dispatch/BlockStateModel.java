// Stand-in for Minecraft's net.minecraft.client.renderer.block.dispatch.BlockStateModel (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.block.dispatch;

public interface BlockStateModel {
}
