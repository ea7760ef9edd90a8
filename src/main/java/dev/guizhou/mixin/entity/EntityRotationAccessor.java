/*
 * Generates getters and setters for LocalPlayer's xBob, yBob and their O-suffixed companion
 * fields, plus a read-only getter for lastOnGround.
 */
package dev.guizhou.mixin.entity;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LocalPlayer.class)
public interface EntityRotationAccessor {
    /**
     * Each field has its own accessors, so writing a current value leaves its O counterpart
     * untouched unless that is written too.
     */
    @Accessor("xBob")
    float guizhouware$getXBob();

    @Accessor("xBob")
    void guizhouware$setXBob(float v);

    @Accessor("xBobO")
    float guizhouware$getXBobO();

    @Accessor("xBobO")
    void guizhouware$setXBobO(float v);

    @Accessor("yBob")
    float guizhouware$getYBob();

    @Accessor("yBob")
    void guizhouware$setYBob(float v);

    @Accessor("yBobO")
    float guizhouware$getYBobO();

    @Accessor("yBobO")
    void guizhouware$setYBobO(float v);

    /**
     * Only a getter exists, so lastOnGround cannot be written through this interface.
     */
    @Accessor("lastOnGround")
    boolean guizhouware$getLastOnGround();
}
