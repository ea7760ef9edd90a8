// Stand-in for Minecraft's net.minecraft.client.renderer.Projection (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

public class Projection {
    public void setupOrtho(float zNear, float zFar, float width, float height, boolean invertY) {
    }
}
