/*
 * Carries the GUI graphics and the partial tick for a 2D render pass.
 */
package dev.guizhou.event.impl.render;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public record Render2DEvent(GuiGraphicsExtractor graphics, float partialTick) {
}
