/*
 * Generates getters for PlayerTabOverlay's header and footer fields, so other code can read the
 * tab list's current header and footer components.
 */
package dev.guizhou.mixin.client;

import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(PlayerTabOverlay.class)
public interface PlayerTabOverlayAccessor {

    @Accessor("header")
    Component guizhouware$getHeader();

    @Accessor("footer")
    Component guizhouware$getFooter();
}
