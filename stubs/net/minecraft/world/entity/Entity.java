// Stand-in for Minecraft's net.minecraft.world.entity.Entity (host program, not served): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int tickCount;
    private int id;
    protected Level level;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    /**
     * Every entity gets this fixed eye height, whereas the game derives it from the entity's
     * dimensions and pose.
     */
    private float eyeHeight = 1.62f;
    /**
     * Nothing here updates this, so getInBlockState always reports a state with a null block; the
     * game reads the block at the entity's position.
     */
    private BlockState inBlockState = new BlockState(null);

    public Entity(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(Vec3 position) {
        this.position = position;
    }

    public Vec3 getEyePosition() {
        return position.add(0, eyeHeight, 0);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * This is always a 0.6-wide, 1.8-tall box at the position, whereas the game sizes it from the
     * entity's dimensions.
     */
    public AABB getBoundingBox() {
        return new AABB(position.x - 0.3, position.y, position.z - 0.3, position.x + 0.3, position.y + 1.8, position.z + 0.3);
    }

    public BlockState getInBlockState() {
        return inBlockState;
    }

    public boolean isSpectator() {
        return false;
    }

    public enum RemovalReason {
        DISCARDED
    }
}
