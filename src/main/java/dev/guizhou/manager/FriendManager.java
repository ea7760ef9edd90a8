package dev.guizhou.manager;

import unnamed.PlayerNameList;

/** The friend list: a PlayerNameList under the name the tab list asks. */
public class FriendManager extends PlayerNameList {
    public boolean isFriend(String name) {
        return contains(name);
    }
}
