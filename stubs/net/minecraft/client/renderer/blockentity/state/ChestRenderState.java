// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.state.ChestRenderState (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.blockentity.state;

import net.minecraft.core.BlockPos;

public class ChestRenderState {
    public BlockPos blockPos = new BlockPos(0, 0, 0);
}
