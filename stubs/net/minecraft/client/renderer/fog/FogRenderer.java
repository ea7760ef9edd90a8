// Stand-in for Minecraft's net.minecraft.client.renderer.fog.FogRenderer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.fog;

public class FogRenderer {
    public static final int FOG_UBO_SIZE = 64;

    public enum FogMode {
        WORLD
    }
}
