package dev.guizhou.mixin.render;

import net.minecraft.client.gui.Gui;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Gui.class)
public abstract class GLBufferAccessor {
}
