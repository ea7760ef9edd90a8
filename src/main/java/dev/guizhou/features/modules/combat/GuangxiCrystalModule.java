package dev.guizhou.features.modules.combat;

import dev.guizhou.features.Feature;

public class GuangxiCrystalModule extends Feature {
    public GuangxiCrystalModule() {
        super("GuangxiCrystal");
    }
}
