// Stand-in for Minecraft's com.mojang.renderpearl.api.pipeline.DepthStencilState (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.pipeline;

public record DepthStencilState(CompareOp depthTest, boolean writeDepth) {
}
