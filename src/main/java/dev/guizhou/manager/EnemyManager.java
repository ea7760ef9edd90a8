package dev.guizhou.manager;

import unnamed.PlayerNameList;

/** The enemy list: a PlayerNameList under the name the tab list asks, saved in its own file. */
public class EnemyManager extends PlayerNameList {
    public boolean isEnemy(String name) {
        return contains(name);
    }

    @Override
    public String getDescription() {
        return "enemies.json";
    }
}
