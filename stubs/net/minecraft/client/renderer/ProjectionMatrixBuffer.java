// Stand-in for Minecraft's net.minecraft.client.renderer.ProjectionMatrixBuffer (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

public class ProjectionMatrixBuffer {
    public ProjectionMatrixBuffer(String name) {
    }
}
