package dev.guizhou.features.settings;

import dev.guizhou.features.Feature;

public class Setting<T> {
    private final String name;
    private T value;
    private Feature feature;

    public Setting(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setFeature(Feature feature) {
        this.feature = feature;
    }
}
