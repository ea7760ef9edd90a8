package unnamed;

import dev.guizhou.manager.HeartbeatManager;

/** Gates the mod's own title screen on the licence: off while the guard refuses. */
public final class ModGate {
    private ModGate() {
    }

    public static boolean isEnabled() {
        return HeartbeatManager.authorized();
    }
}
