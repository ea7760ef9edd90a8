// Stand-in for Minecraft's net.minecraft.client.renderer.state.level.CameraRenderState (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.state.level;

import org.joml.Matrix4f;

public class CameraRenderState {
    public Matrix4f projectionMatrix = new Matrix4f();
    public Matrix4f viewRotationMatrix = new Matrix4f();
}
