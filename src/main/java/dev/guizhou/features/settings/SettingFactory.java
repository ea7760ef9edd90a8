/*
 * Registers a setting and returns a setting of the same type, so a field can be registered and
 * kept in one step.
 */
package dev.guizhou.features.settings;

public interface SettingFactory {
    <T extends Setting<?>> T register(T setting);
}
