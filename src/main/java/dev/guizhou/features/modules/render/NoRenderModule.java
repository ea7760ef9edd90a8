/*
 * Holds boolean settings that each name one vanilla draw to suppress, plus an integer range
 * setting; the class itself draws nothing and only exposes them. Other code reaches the single
 * instance through getInstance, or calls isActive with a predicate over these settings. isActive
 * is false whenever the module is off, does not exist yet, or the predicate fails.
 */
package dev.guizhou.features.modules.render;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;
import dev.guizhou.manager.ModuleManager;

import java.util.function.Predicate;

/** Each flag skips one vanilla draw while the module is on; tileEntity limits chest range (below 2: off). */
public class NoRenderModule extends Feature {
    /**
     * Defaults differ: overlays such as portal, vignette, nausea and pumpkin start suppressed,
     * while HUD parts such as the crosshair and boss bar start shown.
     */
    public final Setting<Boolean> noPotIcon = flag("PotionIcons", false);
    public final Setting<Boolean> noCrosshair = flag("Crosshair", false);
    public final Setting<Boolean> noItemName = flag("ItemName", false);
    public final Setting<Boolean> noPortal = flag("Portal", true);
    public final Setting<Boolean> noVignette = flag("Vignette", true);
    public final Setting<Boolean> noNausea = flag("Nausea", true);
    public final Setting<Boolean> noPowderedSnow = flag("PowderedSnow", true);
    public final Setting<Boolean> noPumpkin = flag("Pumpkin", true);
    public final Setting<Boolean> noBossBar = flag("BossBar", false);
    public final Setting<Boolean> noBackground = flag("Background", false);
    public final Setting<Boolean> noFog = flag("Fog", false);
    public final Setting<Boolean> noDarkness = flag("Darkness", true);
    public final Setting<Boolean> noBob = flag("Bob", false);
    public final Setting<Boolean> noTilt = flag("HurtTilt", true);
    public final Setting<Boolean> noArmor = flag("Armor", false);
    public final Setting<Boolean> noBlockBreak = flag("BlockBreak", false);
    public final Setting<Boolean> noExplosion = flag("Explosion", true);
    public final Setting<Boolean> noCrystalFire = flag("CrystalFire", true);
    /**
     * Registered directly rather than through flag, because flag only builds boolean settings; the
     * default 0 is below 2, so the range limit starts off.
     */
    public final Setting<Integer> tileEntity = register(new Setting<>("TileEntityRange", 0));

    public NoRenderModule() {
        super("NoRender");
    }

    public static NoRenderModule getInstance() {
        // Returns null until the module manager exists.
        return ModuleManager.get(NoRenderModule.class);
    }

    public static boolean isActive(Predicate<NoRenderModule> check) {
        // Example: isActive(m -> m.noFog.getValue()) is true only while the module is on and Fog
        // is set.
        return ModuleManager.isActive(NoRenderModule.class, check);
    }

    private Setting<Boolean> flag(String name, boolean value) {
        // Builds a boolean setting, registers it with this feature and returns it, so each field
        // above is declared and registered in one line.
        return register(new Setting<>(name, value));
    }
}
