/*
 * Owns the fixed list of module instances, created with the manager, and registers each with the
 * event bus under its name. Each tick it polls every module's bound key and toggles the module
 * once per press. The static get and isActive go through the global GuizhouWare.moduleManager, so
 * they give null or false until that field is set. For the config, getJsonValue writes one object
 * per module name holding enabled, key and every setting, and setJsonValue reads the same shape
 * back, skipping anything missing or of the wrong kind.
 */
package dev.guizhou.manager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.blaze3d.platform.InputConstants;

import dev.guizhou.GuizhouWare;
import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.event.system.Subscribe;
import dev.guizhou.features.Feature;
import dev.guizhou.features.modules.client.ClickGuiModule;
import dev.guizhou.features.modules.client.InterfaceFeedbackModule;
import dev.guizhou.features.modules.client.UnfocusedFpsModule;
import dev.guizhou.features.modules.combat.GuangxiCrystalModule;
import dev.guizhou.features.modules.combat.GuangxiElytraChaseModule;
import dev.guizhou.features.modules.extra.SafeWalkModule;
import dev.guizhou.features.modules.movement.EntityControlModule;
import dev.guizhou.features.modules.movement.GuangxiElytraModule;
import dev.guizhou.features.modules.movement.NoJumpDelayModule;
import dev.guizhou.features.modules.movement.NoSlowModule;
import dev.guizhou.features.modules.render.CustomFontModule;
import dev.guizhou.features.modules.render.FreecamModule;
import dev.guizhou.features.modules.render.NoRenderModule;
import dev.guizhou.features.modules.render.PopEffectsModule;
import dev.guizhou.features.modules.render.SeeThroughModule;
import dev.guizhou.features.modules.render.ShadersModule;
import dev.guizhou.features.modules.render.TablistModule;
import dev.guizhou.features.settings.Setting;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import unnamed.ClientContext;
import unnamed.JsonProvider;

/** One instance of each module; their enabled states, keys and settings persist as one JSON object keyed by name. */
public class ModuleManager implements JsonProvider {
    /**
     * List.of makes the list unmodifiable, and its order decides lookups: both getModule methods
     * return the first match. Names must be unique, because the saved JSON is keyed by name and a
     * second module with the same name would overwrite the first's entry.
     */
    private final List<Feature> modules = List.of(
            new ClickGuiModule(), new InterfaceFeedbackModule(), new UnfocusedFpsModule(),
            new GuangxiCrystalModule(), new GuangxiElytraChaseModule(), new SafeWalkModule(),
            new EntityControlModule(), new GuangxiElytraModule(), new NoJumpDelayModule(),
            new NoSlowModule(), new FreecamModule(), new NoRenderModule(), new PopEffectsModule(),
            new ShadersModule(), new TablistModule(), new CustomFontModule(), new SeeThroughModule());
    /** Modules whose bound key was down at the last tick. */
    private final Set<Feature> keysHeld = new HashSet<>();

    public ModuleManager() {
        for (Feature module : modules) {
            ClientContext.eventBus.register(module, module.getName());
        }
        // The manager registers under its config file name, next to modules registered under their
        // own names.
        ClientContext.eventBus.register(this, getDescription());
    }

    /** Toggles each module whose bound key went down since the last tick, unless a screen is open. */
    @Subscribe
    private void onTick(PreTickEvent event) {
        for (Feature module : modules) {
            // A key of -1 means unbound and is checked first, so the window is never queried for
            // it.
            boolean down = module.getKey() != -1 && InputConstants.isKeyDown(ClientContext.minecraft.getWindow(), module.getKey());
            // keysHeld.add returns false while the key stays held, so a held key toggles once, not
            // every tick. The key is marked even when a screen is open, so a key pressed in a menu
            // and still held after closing it does not toggle.
            if (down && keysHeld.add(module) && ClientContext.minecraft.gui.screen() == null) module.toggle();
            // Releasing clears the mark, so the next press toggles again.
            if (!down) keysHeld.remove(module);
        }
    }

    /** The module of that type, or null before the manager exists. */
    public static <T extends Feature> T get(Class<T> type) {
        // Checking the global field lets calls made before it is set get null instead of throwing.
        return GuizhouWare.moduleManager == null ? null : GuizhouWare.moduleManager.getModule(type);
    }

    /** True when the module of that type exists, is on and passes the check. */
    public static <T extends Feature> boolean isActive(Class<T> type, Predicate<T> check) {
        T module = get(type);
        // Short-circuiting means the check only ever sees a non-null, enabled module, which lets
        // FreecamModule's check read its own pos field directly.
        return module != null && module.isEnabled() && check.test(module);
    }

    public List<Feature> getModules() {
        return modules;
    }

    public <T extends Feature> T getModule(Class<T> type) {
        for (Feature module : modules) {
            // isInstance also matches subclasses; the first match in list order wins.
            if (type.isInstance(module)) return type.cast(module);
        }
        return null;
    }

    public Feature getModule(String name) {
        for (Feature module : modules) {
            // Case-insensitive, so "freecam" finds Freecam.
            if (module.getName().equalsIgnoreCase(name)) return module;
        }
        return null;
    }

    @Override
    public JsonElement getJsonValue() {
        JsonObject object = new JsonObject();
        for (Feature module : modules) {
            JsonObject entry = new JsonObject();
            entry.addProperty("enabled", module.isEnabled());
            entry.addProperty("key", module.getKey());
            for (Setting<?> setting : module.settings) {
                // Settings share the entry with enabled and key, so a setting named either of
                // those would overwrite that field; NoRender, for example, saves enabled, key,
                // PotionIcons through CrystalFire and TileEntityRange in one object.
                entry.add(setting.getName(), setting.toJson());
            }
            object.add(module.getName(), entry);
        }
        return object;
    }

    @Override
    public void setJsonValue(JsonElement json) {
        // Anything other than an object leaves every module as it was.
        if (json == null || !json.isJsonObject()) return;
        for (Feature module : modules) {
            JsonElement entry = json.getAsJsonObject().get(module.getName());
            // Modules missing from the file keep their defaults; a bare true or false is an
            // entry saved before settings were.
            if (entry instanceof JsonPrimitive enabled && enabled.isBoolean()) module.setEnabled(enabled.getAsBoolean());
            if (!(entry instanceof JsonObject values)) continue;
            // Each field is optional: a missing or mistyped enabled or key leaves that part alone
            // while the settings still load.
            if (values.get("enabled") instanceof JsonPrimitive enabled && enabled.isBoolean()) module.setEnabled(enabled.getAsBoolean());
            if (values.get("key") instanceof JsonPrimitive key && key.isNumber()) module.setKey(key.getAsInt());
            for (Setting<?> setting : module.settings) {
                // A setting missing from the entry passes null, which fromJson ignores because
                // null is not a JsonPrimitive.
                setting.fromJson(values.get(setting.getName()));
            }
        }
    }

    @Override
    public String getDescription() {
        return "modules.json";
    }
}
