/*
 * Carries the pose stack and the partial tick for a 3D render pass.
 */
package dev.guizhou.event.impl.render;

import com.mojang.blaze3d.vertex.PoseStack;

public record Render3DEvent(PoseStack poseStack, float partialTick) {
}
