package dev.guizhou.features.modules.movement;

import dev.guizhou.features.Feature;
import dev.guizhou.manager.ModuleManager;

/** Lets horses be steered without a saddle. */
public class EntityControlModule extends Feature {
    public EntityControlModule() {
        super("EntityControl");
    }

    public static boolean active() {
        return ModuleManager.isActive(EntityControlModule.class, module -> true);
    }
}
