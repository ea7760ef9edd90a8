/*
 * Covers two paths that fill CachedMatrices. The first test registers itself on
 * ClientContext.eventBus and fires Fabric's END_EXTRACTION. With no level, no Render3DEvent
 * arrives. With a level and a player, one arrives carrying the context's partial tick of 0.5, and
 * the view matrix becomes the camera's rotation. The second test calls MixinWorldRenderer's
 * capture handler with a CameraRenderState. It checks that the projection and view matrices are
 * stored as equal copies, and that a null state leaves the stored projection untouched.
 */
package dev.guizhou.mixin.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import dev.guizhou.TestClient;
import dev.guizhou.event.impl.render.Render3DEvent;
import dev.guizhou.event.system.Subscribe;

import example.MixinHost;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.CachedMatrices;
import unnamed.ClientContext;

class LevelRenderMatricesTest {
    private final List<Float> events = new ArrayList<>();
    /**
     * Makes the next onRender throw once and then resets itself, so only the first post of an
     * extraction fails.
     */
    private boolean refuseNext;

    @Subscribe
    private void onRender(Render3DEvent event) {
        events.add(event.partialTick());
        if (refuseNext) {
            refuseNext = false;
            throw new IllegalStateException("no gizmo collector");
        }
    }

    @Test
    void extractionEndPostsThe3DEventWithTheCameraRotationCached() {
        TestClient.start();
        ClientContext.eventBus.register(this, "test");
        Minecraft minecraft = Minecraft.getInstance();
        Camera camera = new Camera() {
            {
                setRotation(90f, 30f);
            }
        };
        // The lambda ignores its argument and always reports 0.5, the value every event must
        // carry.
        LevelExtractionContext context = new LevelExtractionContext(camera, runsNormally -> 0.5f, new LevelRenderer());
        minecraft.level = null;
        LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(context);
        assertEquals(List.of(), events);

        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level);
        LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(context);
        assertEquals(List.of(0.5f), events);
        assertEquals(new Matrix4f().rotation(camera.rotation()), CachedMatrices.viewMatrix);
        // Outside a gizmo collection the event is posted again inside one.
        refuseNext = true;
        LevelExtractionEvents.END_EXTRACTION.invoker().endExtraction(context);
        // Three entries: 0.5 from the previous extraction, then the refused post and the repost.
        // Each is recorded because onRender adds before it throws.
        assertEquals(List.of(0.5f, 0.5f, 0.5f), events);
    }

    @Test
    void levelRenderKeepsCopiesOfTheFinishedFramesMatrices() throws Exception {
        LevelRenderer renderer = MixinHost.instance(MixinWorldRenderer.class);
        CameraRenderState state = new CameraRenderState();
        state.projectionMatrix.perspective(1.2f, 16f / 9f, 0.05f, 256f);
        state.viewRotationMatrix.rotationY(0.7f);
        render(renderer, state);
        Matrix4f projection = CachedMatrices.projectionMatrix;
        assertEquals(new Matrix4f().perspective(1.2f, 16f / 9f, 0.05f, 256f), projection);
        assertEquals(new Matrix4f().rotationY(0.7f), CachedMatrices.viewMatrix);
        // assertNotSame proves a copy was stored, so later changes to the state's matrix cannot
        // alter the cached one.
        assertNotSame(state.projectionMatrix, projection);

        render(renderer, null);
        // The same object, not just an equal one, so a null state assigns nothing new.
        assertSame(projection, CachedMatrices.projectionMatrix);
    }

    private static void render(LevelRenderer renderer, CameraRenderState state) throws Exception {
        MixinHost.call(renderer, "guizhouware$captureMatrices", null, false, state, null, null, true, true,
                new CallbackInfo("render", false));
    }
}
