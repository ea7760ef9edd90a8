package dev.guizhou.features.modules.render;

import dev.guizhou.features.Feature;
import dev.guizhou.features.settings.Setting;

import java.awt.Color;
import java.util.regex.Pattern;

import net.minecraft.client.multiplayer.PlayerInfo;

/** Lists only real players, by name, and colours friends and enemies. */
public class TablistModule extends Feature {
    private static final Pattern PLAYER_NAME = Pattern.compile("\\w{1,16}");
    public final Setting<Color> friendColor = register(new Setting<>("FriendColor", new Color(85, 255, 85)));
    public final Setting<Color> enemyColor = register(new Setting<>("EnemyColor", new Color(255, 85, 85)));

    public TablistModule() {
        super("Tablist");
    }

    /** Drops the filler entries servers add to shape the tab list; they carry no valid name. */
    public boolean shouldShow(PlayerInfo info) {
        String name = info.getProfile().name();
        return name != null && PLAYER_NAME.matcher(name).matches();
    }
}
