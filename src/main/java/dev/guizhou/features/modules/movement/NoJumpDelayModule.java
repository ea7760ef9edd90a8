package dev.guizhou.features.modules.movement;

import dev.guizhou.features.Feature;
import dev.guizhou.manager.ModuleManager;

public class NoJumpDelayModule extends Feature {
    public NoJumpDelayModule() {
        super("NoJumpDelay");
    }

    public static boolean active() {
        return ModuleManager.isActive(NoJumpDelayModule.class, module -> true);
    }
}
