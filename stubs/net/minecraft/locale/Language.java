// Stand-in for Minecraft's net.minecraft.locale.Language (host program, not served): only the members this mod calls.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language instance = new Language();
    public final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        return instance;
    }

    public String getOrDefault(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }
}
