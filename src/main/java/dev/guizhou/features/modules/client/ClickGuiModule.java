package dev.guizhou.features.modules.client;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;
import dev.guizhou.manager.ModuleManager;

/** Title menu options: scale in percent, and watermark/notice texts (empty means none/default). */
public class ClickGuiModule extends Feature {
    public final Setting<Integer> menuScale = register(new Setting<>("MenuScale", 100));
    public final Setting<String> menuWatermark = register(new Setting<>("MenuWatermark", ""));
    public final Setting<String> menuNotice = register(new Setting<>("MenuNotice", ""));

    public ClickGuiModule() {
        super("ClickGui");
    }

    public static ClickGuiModule getInstance() {
        return ModuleManager.get(ClickGuiModule.class);
    }
}
