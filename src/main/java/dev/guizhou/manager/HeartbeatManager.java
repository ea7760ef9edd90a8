package dev.guizhou.manager;

import app.verify.GuardState;

/** Licence heartbeat: features behind it run only while the guard passes. */
public final class HeartbeatManager {
    private HeartbeatManager() {
    }

    public static boolean authorized() {
        return GuardState.passing();
    }
}
