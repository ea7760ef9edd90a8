package dev.guizhou.features.modules.render;

import dev.guizhou.features.Feature;

import unnamed.FontText;

/** Draws GUI text from FontText's glyph atlas instead of the vanilla font while on. */
public class CustomFontModule extends Feature {
    public CustomFontModule() {
        super("CustomFont");
    }

    @Override
    protected void onEnable() {
        FontText.setEnabled(true);
    }

    @Override
    protected void onDisable() {
        FontText.setEnabled(false);
    }
}
