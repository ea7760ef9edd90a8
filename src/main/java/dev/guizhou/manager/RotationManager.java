package dev.guizhou.manager;

import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.event.system.Subscribe;

import unnamed.ClientContext;

/**
 * One owner at a time asks for a server-side rotation; movement packets carry it (and, with move
 * fix, travel and jumps use it) until the owner cancels.
 */
public class RotationManager {
    // Ticks a rotation may stay held while no movement packet carries it (player gone or frozen).
    private static final int STALE_TICKS = 20;
    private String owner;
    private float rotationYaw;
    private float rotationPitch;
    private boolean moveFix;
    private boolean silentSyncRequired;
    private int silentTick;

    public RotationManager() {
        ClientContext.eventBus.register(this, "RotationManager");
    }

    public void rotate(String owner, float yaw, float pitch, boolean moveFix) {
        this.owner = owner;
        this.rotationYaw = yaw;
        this.rotationPitch = pitch;
        this.moveFix = moveFix;
        silentTick = 0;
    }

    /** Ends the owner's rotation; the next movement packet then re-sends the real rotation. */
    public void cancel(String owner) {
        if (this.owner == null || !this.owner.equals(owner)) return;
        this.owner = null;
        silentSyncRequired = true;
    }

    public boolean isRotating() {
        return owner != null;
    }

    public boolean isMoveFixEnabled() {
        return moveFix;
    }

    public float getRotationYaw() {
        return rotationYaw;
    }

    public float getRotationPitch() {
        return rotationPitch;
    }

    public boolean isSilentSyncRequired() {
        return silentSyncRequired;
    }

    public void setSilentSyncRequired(boolean silentSyncRequired) {
        this.silentSyncRequired = silentSyncRequired;
    }

    public void resetSilentTick() {
        silentTick = 0;
    }

    @Subscribe
    private void onTick(PreTickEvent event) {
        if (owner != null && ++silentTick > STALE_TICKS) cancel(owner);
    }
}
