package dev.guizhou.features.modules.render;

import dev.guizhou.features.Feature;

import unnamed.SeeThroughState;

/** Submits each model again as a see-through and a ghost copy, so it shows through walls, while on. */
public class SeeThroughModule extends Feature {
    public SeeThroughModule() {
        super("SeeThrough");
    }

    @Override
    protected void onEnable() {
        SeeThroughState.enabled = true;
    }

    @Override
    protected void onDisable() {
        SeeThroughState.enabled = false;
    }
}
