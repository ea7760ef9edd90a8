// Stand-in for Minecraft's net.minecraft.client.renderer.feature.ModelFeatureRenderer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public static class CrumblingOverlay {
    }
}
