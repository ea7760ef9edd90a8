// Stand-in for Minecraft's net.minecraft.util.Mth (host program, not served): only the members this mod calls.
package net.minecraft.util;

public class Mth {
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
