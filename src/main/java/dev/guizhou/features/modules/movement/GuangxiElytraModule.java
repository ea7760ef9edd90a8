package dev.guizhou.features.modules.movement;

import dev.guizhou.features.Feature;

import net.minecraft.world.phys.Vec3;

/** Elytra flight that follows the look direction without losing the glide's speed. */
public class GuangxiElytraModule extends Feature {
    public GuangxiElytraModule() {
        super("GuangxiElytra");
    }

    /** Vanilla's glide result turned to point where the player looks, keeping its speed. */
    public Vec3 applyFlightVelocity(Vec3 base, Vec3 motion, Vec3 look) {
        return look.scale(base.length());
    }

    // The module never turns the player's view nor swaps armour, so it blocks nothing.
    public boolean gzBoostControlsLook() {
        return false;
    }

    public boolean isArmorSwapActive() {
        return false;
    }
}
