/*
 * Checks that with Freecam on, a forward key held through one client tick moves the detached
 * camera while the player stays put, and that with Freecam off the camera is attached again.
 * align() builds a Camera from MixinCamera and calls its freecam handler with partial tick 1, and
 * detached() reads the private detached flag by reflection. The key is released right after the
 * tick, so only one tick of movement is applied.
 */
package dev.guizhou.mixin.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.guizhou.TestClient;

import example.MixinHost;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class FreecamTest {
    private final Minecraft minecraft = Minecraft.getInstance();

    @Test
    void movementKeysFlyTheDetachedCameraWhileThePlayerStays() throws Exception {
        TestClient.start();
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level);
        Vec3 feet = new Vec3(10, 64, 10);
        minecraft.player.setPos(feet);
        minecraft.player.setYRot(90f);
        // The eye position is taken before Freecam is turned on, as the camera's expected starting
        // point.
        Vec3 eyes = minecraft.player.getEyePosition();
        TestClient.turn("Freecam", true);
        minecraft.options.keyUp.setDown(true);
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(minecraft);
        minecraft.options.keyUp.setDown(false);

        Camera camera = align();
        assertTrue(detached(camera));
        // Yaw 90 faces -x, so one tick forward is one block that way.
        assertEquals(eyes.x - 1, camera.position().x, 1e-6);
        assertEquals(eyes.z, camera.position().z, 1e-6);
        // assertSame, not assertEquals: the player must still hold the very Vec3 set above, so the
        // player was not moved at all.
        assertSame(feet, minecraft.player.position());

        TestClient.turn("Freecam", false);
        camera = align();
        assertFalse(detached(camera));
        assertSame(Vec3.ZERO, camera.position());
    }

    private static Camera align() throws Exception {
        Camera camera = MixinHost.instance(MixinCamera.class);
        MixinHost.call(camera, "guizhouware$freecam", 1f, new CallbackInfo("alignWithEntity", false));
        return camera;
    }

    private static boolean detached(Camera camera) throws Exception {
        var field = Camera.class.getDeclaredField("detached");
        field.setAccessible(true);
        return field.getBoolean(camera);
    }
}
