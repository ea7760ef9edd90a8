/*
 * Holds one named, mutable value and converts it to and from a JSON primitive for the config file.
 * toJson picks the form from the value's runtime type. fromJson reads a saved primitive back only
 * when its kind fits the current value's type, so loading never changes the value's type. The
 * feature reference is only stored here.
 */
package dev.guizhou.features.settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import dev.guizhou.features.Feature;

import java.awt.Color;

public class Setting<T> {
    private final String name;
    private T value;
    /**
     * Set by setFeature and not read inside this class.
     */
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

    /** The value as saved in the modules file; a colour is its packed ARGB number. */
    public JsonElement toJson() {
        return switch (value) {
            case Boolean flag -> new JsonPrimitive(flag);
            // Integer and Float both land here; any type without a case, such as String, is saved
            // as its string form.
            case Number number -> new JsonPrimitive(number);
            // getRGB includes the alpha byte, and fromJson reads it back with Color(int, true), so
            // transparency survives a save and load.
            case Color color -> new JsonPrimitive(color.getRGB());
            default -> new JsonPrimitive(String.valueOf(value));
        };
    }

    /** Takes a saved value of this setting's own type; one of another type is skipped. */
    @SuppressWarnings("unchecked")
    public void fromJson(JsonElement json) {
        if (!(json instanceof JsonPrimitive saved)) return;
        // A mismatch, such as a number saved for a Boolean, falls to default and leaves the value
        // as it was; Long or Double values also fall through, since only Integer and Float have
        // cases.
        Object read = switch (value) {
            case Boolean flag when saved.isBoolean() -> saved.getAsBoolean();
            // getAsInt truncates a fractional number, so a saved 2.7 loads as 2.
            case Integer number when saved.isNumber() -> saved.getAsInt();
            case Float number when saved.isNumber() -> saved.getAsFloat();
            case Color color when saved.isNumber() -> new Color(saved.getAsInt(), true);
            case String text when saved.isString() -> saved.getAsString();
            default -> null;
        };
        // The unchecked cast holds because each case yields the same type as the current value.
        if (read != null) setValue((T) read);
    }
}
