package dev.guizhou.features.modules.combat;

import dev.guizhou.features.Feature;

/** Holds no chase target or mace dive, so it never blocks other actions. */
public class GuangxiElytraChaseModule extends Feature {
    public GuangxiElytraChaseModule() {
        super("GuangxiElytraChase");
    }

    public static boolean hasMaceDescentIntent() {
        return false;
    }

    public static boolean isMaceDiveActive() {
        return false;
    }

    public boolean hasHeading() {
        return false;
    }

    public boolean wantsFlight() {
        return false;
    }
}
