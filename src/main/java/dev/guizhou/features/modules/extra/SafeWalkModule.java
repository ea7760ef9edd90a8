package dev.guizhou.features.modules.extra;

import dev.guizhou.features.Feature;

/** Keeps the player from walking off edges, as sneaking does. */
public class SafeWalkModule extends Feature {
    public SafeWalkModule() {
        super("SafeWalk");
    }

    public boolean active() {
        return isEnabled();
    }
}
