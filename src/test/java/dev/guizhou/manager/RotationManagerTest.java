package dev.guizhou.manager;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.guizhou.event.impl.entity.player.PreTickEvent;

import org.junit.jupiter.api.Test;

import unnamed.ClientContext;

class RotationManagerTest {
    @Test
    void onlyTheOwnerCancelsAndCancellingRequestsASilentSync() {
        RotationManager rotations = new RotationManager();
        rotations.rotate("aura", 90f, 10f, true);
        rotations.cancel("other");
        assertTrue(rotations.isRotating());
        assertFalse(rotations.isSilentSyncRequired());
        rotations.cancel("aura");
        assertFalse(rotations.isRotating());
        assertTrue(rotations.isSilentSyncRequired());
    }

    @Test
    void rotationNoPacketCarriesForOverASecondIsDropped() {
        RotationManager rotations = new RotationManager();
        rotations.rotate("aura", 0f, 0f, false);
        for (int i = 0; i < 20; i++) ClientContext.eventBus.post(new PreTickEvent());
        rotations.resetSilentTick();
        for (int i = 0; i < 20; i++) ClientContext.eventBus.post(new PreTickEvent());
        assertTrue(rotations.isRotating());
        ClientContext.eventBus.post(new PreTickEvent());
        assertFalse(rotations.isRotating());
    }
}
