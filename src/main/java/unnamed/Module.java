/*
 * Base for named units that keep a list of registered settings and reach the shared client through
 * ClientContext. register links each setting back to this object as a Feature before storing it.
 */
package unnamed;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;
import dev.guizhou.features.settings.SettingFactory;

import java.util.ArrayList;
import java.util.List;

public class Module implements ClientContext, SettingFactory {
    public List<Setting<?>> settings = new ArrayList<>();
    /**
     * Stays null when the no-argument constructor is used.
     */
    private String name;

    public Module() {
    }

    public Module(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static boolean isNotInWorld() {
        // Returns true if either the player or the level is missing, which is the case outside a
        // loaded world.
        return minecraft.player == null || minecraft.level == null;
    }

    @Override
    public <T extends Setting<?>> T register(T setting) {
        // Throws ClassCastException if this module is not a Feature.
        setting.setFeature((Feature) this);
        // Settings are kept in registration order, duplicates included; returning the argument
        // allows a field to be initialised straight from register.
        settings.add(setting);
        return setting;
    }
}
