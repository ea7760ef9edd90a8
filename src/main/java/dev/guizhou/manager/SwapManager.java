package dev.guizhou.manager;

/** Latched while a silent hotbar swap is in progress and the original slot not yet restored. */
public class SwapManager {
    private volatile boolean latched;

    public boolean isLatched() {
        return latched;
    }
}
