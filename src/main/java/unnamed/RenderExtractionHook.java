/*
 * Registers, at most once, a callback that runs at the end of level extraction. The callback
 * records the camera's rotation into CachedMatrices and posts a Render3DEvent with a fresh
 * PoseStack and the frame's partial tick. If posting throws IllegalStateException, the event is
 * posted again inside a per-frame gizmo collection opened from the level renderer.
 */
package unnamed;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.guizhou.event.impl.render.Render3DEvent;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.gizmos.Gizmos;

import org.joml.Matrix4f;

/**
 * 3D 渲染事件分发器。
 *
 * 向 LevelExtractionEvents.END_EXTRACTION 注册 hook，在 hook 内记录相机旋转矩阵并发射 Render3DEvent；
 * 若发射时抛出 IllegalStateException，则在一个本帧 Gizmos 集合中重新发射。
 */
public final class RenderExtractionHook {
    private static boolean registered;

    public static void registerExtractionHook() {
        // This flag keeps repeated calls from registering a second callback, which would post the
        // event twice per frame.
        if (registered) return;
        registered = true;

        LevelExtractionEvents.END_EXTRACTION.register((LevelExtractionContext context) -> {
            final Minecraft mc = Minecraft.getInstance();
            // Frames with no world or no player loaded are skipped entirely.
            if (mc.level == null || mc.player == null) return;

            final Camera cam = context.camera();
            if (cam != null) {
                // Only the rotation is stored; the camera's position is not part of this matrix.
                CachedMatrices.viewMatrix = new Matrix4f().rotation(cam.rotation());
            }

            final float partialTick = context.deltaTracker().getGameTimeDeltaPartialTick(true);

            final PoseStack poseStack = new PoseStack();

            // 没有可用的 Gizmos 收集上下文时，创建一个再重新发射
            try {
                ClientContext.eventBus.post(new Render3DEvent(poseStack, partialTick));
            } catch (final IllegalStateException noCollector) {
                // Try-with-resources closes the per-frame collection as soon as the retried post
                // returns or throws.
                try (final Gizmos.TemporaryCollection collection = context.levelRenderer().collectPerFrameRenderThreadGizmos()) {
                    ClientContext.eventBus.post(new Render3DEvent(poseStack, partialTick));
                }
            }
        });
    }
}
