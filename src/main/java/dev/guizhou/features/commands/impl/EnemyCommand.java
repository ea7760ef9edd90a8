package dev.guizhou.features.commands.impl;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.PlayerListCommand;

/**
 * The enemy list commands, with aliases enemy and e, over the enemy manager.
 */
public class EnemyCommand extends PlayerListCommand {
    public EnemyCommand() {
        super("enemy", () -> GuizhouWare.enemyManager, "enemy", "e");
    }
}
