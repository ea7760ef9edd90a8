// Stand-in for Minecraft's net.minecraft.client.renderer.gizmos.DrawableGizmoPrimitives (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.gizmos;

public class DrawableGizmoPrimitives {
    public static class Group {
    }
}
