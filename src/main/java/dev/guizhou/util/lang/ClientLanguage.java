package dev.guizhou.util.lang;

import net.minecraft.locale.Language;

/**
 * UI text lookup. Keys are the mod's source (Chinese) strings; the game's current language table
 * may translate them, and an untranslated key is shown as it is.
 */
public final class ClientLanguage {

    public static String text(String key) {
        return Language.getInstance().getOrDefault(key, key);
    }
}
