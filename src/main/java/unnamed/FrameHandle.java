/*
 * Carries a frame id from PostChainTarget.beginFrame and wraps collectors in
 * DelegatingSubmitCollector, returning null for null input.
 */
package unnamed;

import net.minecraft.client.renderer.SubmitNodeCollector;

public final class FrameHandle {

    public final int frameId;

    public FrameHandle(int frameId) {
        this.frameId = frameId;
    }

    public SubmitNodeCollector wrapCollector(SubmitNodeCollector delegate) {
        if (delegate == null) return null;
        return new DelegatingSubmitCollector(delegate);
    }
}
