package dev.guizhou.features.debug;

import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.event.system.Subscribe;

import net.minecraft.world.phys.Vec3;

import unnamed.ClientContext;

/**
 * While on, measures the local player's movement each tick against the vanilla server's
 * "moved too quickly" limits (squared distance 100, or 300 when gliding).
 */
public final class MoveLimitDebug {
    private static MoveLimitDebug instance;
    private boolean enabled;
    private Vec3 last;
    private double peak;
    private int violations;

    public static synchronized MoveLimitDebug get() {
        if (instance == null) {
            instance = new MoveLimitDebug();
            ClientContext.eventBus.register(instance, "MoveLimitDebug");
        }
        return instance;
    }

    /** Switches measuring on or off, starting from fresh numbers; returns the new state. */
    public boolean toggle() {
        enabled = !enabled;
        last = null;
        peak = 0;
        violations = 0;
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** The longest single-tick move seen, in blocks. */
    public double getPeak() {
        return peak;
    }

    public int getViolations() {
        return violations;
    }

    @Subscribe
    private void onTick(PreTickEvent event) {
        if (!enabled || ClientContext.minecraft.player == null) {
            last = null;
            return;
        }
        Vec3 now = ClientContext.minecraft.player.position();
        if (last != null) {
            double squared = now.distanceToSqr(last);
            peak = Math.max(peak, Math.sqrt(squared));
            if (squared > (ClientContext.minecraft.player.isFallFlying() ? 300 : 100)) violations++;
        }
        last = now;
    }
}
