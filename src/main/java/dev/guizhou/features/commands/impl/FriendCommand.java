package dev.guizhou.features.commands.impl;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.PlayerListCommand;

public class FriendCommand extends PlayerListCommand {
    public FriendCommand() {
        super("friend", () -> GuizhouWare.friendManager, "friend", "f");
    }
}
