package dev.guizhou.features.modules.movement;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;
import dev.guizhou.manager.ModuleManager;

import java.util.function.Predicate;

public class NoSlowModule extends Feature {
    public final Setting<Boolean> slimeBlock = register(new Setting<>("SlimeBlock", true));

    public NoSlowModule() {
        super("NoSlow");
    }

    public static boolean isActive(Predicate<NoSlowModule> check) {
        return ModuleManager.isActive(NoSlowModule.class, check);
    }
}
