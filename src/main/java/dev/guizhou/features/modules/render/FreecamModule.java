/*
 * Keeps a free camera position that starts at the player's eyes and moves by key input each tick,
 * while the player's own rotation steers it. onTick copies the old position into prevPos before
 * moving pos, and cameraPos blends the two by partialTicks so the camera moves smoothly between
 * ticks. pos also marks readiness: onEnable and any tick that is disabled or has no player clear
 * it, and active() stays false until a tick sets it again. Callers should check active() before
 * cameraPos, since prevPos is null before the first tick.
 */
package dev.guizhou.features.modules.render;

import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.event.system.Subscribe;
import dev.guizhou.features.Feature;
import dev.guizhou.manager.ModuleManager;

import net.minecraft.client.KeyMapping;
import net.minecraft.world.phys.Vec3;

/**
 * Detaches the camera at the player's eyes; movement keys fly it (blocks per tick) while it looks
 * where the player looks.
 */
public class FreecamModule extends Feature {
    /**
     * Blocks moved per tick along each pressed axis; diagonal input is not normalised, so forward
     * plus strafe together move about 1.41 blocks.
     */
    private static final double SPEED = 1.0;
    private Vec3 pos;
    private Vec3 prevPos;

    public FreecamModule() {
        super("Freecam");
    }

    @Override
    protected void onEnable() {
        pos = null;
    }

    public static boolean active() {
        return ModuleManager.isActive(FreecamModule.class, module -> module.pos != null) && minecraft.player != null;
    }

    public static float cameraYaw() {
        return minecraft.player.getYRot();
    }

    public static float cameraPitch() {
        return minecraft.player.getXRot();
    }

    public static Vec3 cameraPos(float partialTicks) {
        FreecamModule module = ModuleManager.get(FreecamModule.class);
        Vec3 from = module.prevPos;
        Vec3 to = module.pos;
        // Linear blend per axis: with partialTicks 0.25, prevPos x 10 and pos x 11 give x 10.25.
        return new Vec3(from.x + (to.x - from.x) * partialTicks, from.y + (to.y - from.y) * partialTicks,
                from.z + (to.z - from.z) * partialTicks);
    }

    @Subscribe
    private void onTick(PreTickEvent event) {
        if (!isEnabled() || minecraft.player == null) {
            pos = null;
            return;
        }
        // The first tick seeds from the eye position, so prevPos equals pos and the camera does
        // not jump on that tick.
        if (pos == null) pos = minecraft.player.getEyePosition();
        prevPos = pos;
        // Each axis value is -1, 0 or 1.
        double forward = axis(minecraft.options.keyUp, minecraft.options.keyDown);
        double strafe = axis(minecraft.options.keyLeft, minecraft.options.keyRight);
        double up = axis(minecraft.options.keyJump, minecraft.options.keyShift);
        // Worked case: at yaw 0, forward alone adds +1 to z; at yaw 90, forward alone adds -1 to
        // x.
        double yaw = Math.toRadians(minecraft.player.getYRot());
        // Same axes as vanilla's moveRelative: forward is (-sin, cos) and left is (cos, sin).
        pos = pos.add((strafe * Math.cos(yaw) - forward * Math.sin(yaw)) * SPEED, up * SPEED,
                (forward * Math.cos(yaw) + strafe * Math.sin(yaw)) * SPEED);
    }

    private static double axis(KeyMapping positive, KeyMapping negative) {
        // Both keys down, or neither, cancel to 0.
        return (positive.isDown() ? 1 : 0) - (negative.isDown() ? 1 : 0);
    }
}
