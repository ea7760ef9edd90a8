/*
 * beginFrame ensures the offscreen target exists and matches the window, clears it and returns a
 * FrameHandle. refreshPending then arms one post-chain run, and renderPostChain consumes that
 * flag, runs the chain, blends the result and ends the pool's frame. Order matters: if
 * refreshPending is not called after beginFrame, renderPostChain does nothing that frame. All
 * state is static and shared by every caller.
 */
package unnamed;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.resource.CrossFrameResourcePool;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.renderpearl.api.GpuFormat;

import app.verify.SealedPool;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;

import org.joml.Vector4f;

/**
 * Keeps an offscreen TextureTarget sized to the window, runs a PostChain over it
 * and blends the result onto the main render target.
 */
public final class PostChainTarget {

    private static TextureTarget target;
    private static int width;
    private static int height;

    private static boolean pending;

    /**
     * The pool is handed to chain.process, and its endFrame runs in the finally block whenever a
     * chain is processed, even if processing throws.
     */
    private static final CrossFrameResourcePool resourcePool = new CrossFrameResourcePool(3);

    private static boolean ensureTarget() {
        Minecraft mc = Minecraft.getInstance();
        int w = mc.getWindow().getWidth();
        int h = mc.getWindow().getHeight();
        // A zero-size window, such as a minimised one, gets no target, so beginFrame returns null
        // and no frame starts.
        if (w <= 0 || h <= 0) return false;

        if (target == null) {
            // Create the offscreen target on first use
            target = new TextureTarget(
                SealedPool.decrypt(113), w, h,
                GpuFormat.RGBA8_UNORM, GpuFormat.D32_FLOAT);
            width = w;
            height = h;
        }
        else if (w != width || h != height) {
            target.resize(w, h);
            width = w;
            height = h;
        }

        return true;
    }

    public static FrameHandle beginFrame(int frameID) {
        if (!ensureTarget()) return null;
        // Clear color to transparent and depth to 1 before drawing into the target
        RenderSystem.getDevice().createCommandEncoder().clearColorAndDepthTextures(
            target.getColorTexture(), new Vector4f(0.F, 0.F, 0.F, 0.F),
            target.getDepthTexture(), 1.0
        );
        // Resetting the flag here stops a request left from an earlier frame from running the
        // chain on this frame's cleared target.
        pending = false;
        return new FrameHandle(frameID);
    }

    public static void refreshPending() {
        pending = (target != null);
    }

    public static void renderPostChain(PostChain chain) {
        if (!pending) return;
        if (target == null) return;
        if (chain == null) return;
        // The flag is cleared before processing, so a chain that throws is not run again until
        // refreshPending arms it.
        pending = false;
        try {
            chain.process(target, resourcePool);
            RenderTarget mainRT = Minecraft.getInstance().gameRenderer.mainRenderTarget();
            target.blitAndBlendToTexture(mainRT.getColorTextureView(), mainRT.getDepthTextureView());
        } catch (Throwable t) {
            // Failures are ignored; the frame is skipped
        } finally {
            resourcePool.endFrame();
        }
    }
}
