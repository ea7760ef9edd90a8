package dev.guizhou.event.impl;

/** A configuration change; ConfigAutoSaver marks the config dirty unless a listener cancels it. */
public class ClientEvent {
    private boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
