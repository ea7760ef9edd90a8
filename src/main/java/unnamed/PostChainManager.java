package unnamed;

import java.util.Set;

import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.PostChain;

/**
 * Maps the hand shader settings onto the shared OutlineChain: outline width in pixels, then fill,
 * glow radius and glow intensity (0 when that effect is off).
 */
public final class PostChainManager {

    /** Null when every effect is off, so nothing is composited. */
    public static PostChain acquireChain(boolean outline, float thickness, boolean fill,
                                         boolean glow, float glowRadius, float glowIntensity) {
        if (!outline && !fill && !glow) return null;
        return OutlineChain.getOrCreateChain(
                Set.of(LevelTargetBundle.ENTITY_OUTLINE_TARGET_ID),
                outline ? Math.round(thickness) : 0,
                fill ? 1.0F : 0.0F,
                glow ? glowRadius : 0.0F,
                glow ? glowIntensity : 0.0F);
    }
}
