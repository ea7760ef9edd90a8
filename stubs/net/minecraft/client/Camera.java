// Stand-in for Minecraft's net.minecraft.client.Camera (host program, not served): only the members this mod calls.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();
    boolean detached;

    public Vec3 position() {
        return position;
    }

    public Quaternionf rotation() {
        return rotation;
    }

    protected void setPosition(Vec3 pos) {
        position = pos;
    }

    protected void setRotation(float yRot, float xRot) {
        rotation.rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0f);
    }
}
