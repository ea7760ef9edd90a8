package dev.guizhou.features.modules.client;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;
import dev.guizhou.manager.ModuleManager;

/** Switches and volume (percent) for the interface sounds; on by default, like the sounds. */
public class InterfaceFeedbackModule extends Feature {
    public final Setting<Boolean> interfaceSounds = register(new Setting<>("InterfaceSounds", true));
    public final Setting<Boolean> moduleToggleSounds = register(new Setting<>("ModuleToggleSounds", true));
    public final Setting<Boolean> startupSound = register(new Setting<>("StartupSound", true));
    public final Setting<Integer> volume = register(new Setting<>("Volume", 70));

    public InterfaceFeedbackModule() {
        super("InterfaceFeedback", true);
    }

    public static InterfaceFeedbackModule get() {
        return ModuleManager.get(InterfaceFeedbackModule.class);
    }
}
