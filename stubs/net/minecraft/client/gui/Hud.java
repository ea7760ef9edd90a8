// Stand-in for Minecraft's net.minecraft.client.gui.Hud (host program, not served): only the members this mod calls.
package net.minecraft.client.gui;

import net.minecraft.resources.Identifier;

public class Hud {
    static final Identifier POWDER_SNOW_OUTLINE_LOCATION = Identifier.fromNamespaceAndPath("minecraft", "misc/powder_snow_outline");

    protected void extractTextureOverlay(GuiGraphicsExtractor graphics, Identifier sprite, float opacity) {
        graphics.blits.add(sprite);
    }
}
