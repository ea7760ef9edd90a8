/*
 * A toggleable module base that keeps the on/off flag and a key bind, runs the enable or disable
 * hook on a real change, and finds its settings by name.
 */
package dev.guizhou.features;

import dev.guizhou.event.impl.ClientEvent;
import dev.guizhou.features.settings.Setting;

import unnamed.Module;

/** A toggleable module: its settings are registered through Module.register. */
public abstract class Feature extends Module {
    private boolean enabled;
    /**
     * -1 means no key is bound; BindCommand stores -1 for "none".
     */
    private int key = -1;

    protected Feature(String name) {
        super(name);
    }

    protected Feature(String name, boolean enabled) {
        super(name);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A real change runs onEnable/onDisable and posts a ClientEvent, so the config is saved. */
    public void setEnabled(boolean enabled) {
        // Setting the same state returns early, so the hooks and the save event fire only on a
        // change.
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
        // Posted after the hook has run, so a listener sees the new state.
        eventBus.post(new ClientEvent());
    }

    public void toggle() {
        setEnabled(!enabled);
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public Setting<?> getSettingByName(String name) {
        // Matches names case-insensitively and returns the first match, or null when no setting
        // matches.
        return settings.stream().filter(s -> s.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
