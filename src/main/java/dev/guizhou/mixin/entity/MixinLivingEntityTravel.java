package dev.guizhou.mixin.entity;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.movement.GuangxiElytraModule;
import dev.guizhou.manager.RotationManager;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import unnamed.ClientContext;

@Mixin(LivingEntity.class)
public class MixinLivingEntityTravel {

    @Unique
    private float guizhouware$origYaw;
    @Unique
    private float guizhouware$origPitch;
    @Unique
    private boolean guizhouware$applied;

    /**
     * Substitutes the Guangxi flight velocity for the result of {@code updateFallFlyingMovement}
     * inside {@code travelFallFlying}, for the local player only.
     * <p>When Guangxi is off this is a pass-through: vanilla glides exactly as before.
     *
     * @param base the delta movement after {@code updateFallFlyingMovement}
     * @return the movement to actually apply — the input unchanged, or the module's result
     */
    @ModifyExpressionValue(
            method = "travelFallFlying(Lnet/minecraft/world/phys/Vec3;)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;updateFallFlyingMovement(Lnet/minecraft/world/phys/Vec3;)Lnet/minecraft/world/phys/Vec3;"),
            require = 1
    )
    private Vec3 guizhouware$flightVelocity(Vec3 base) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self != ClientContext.minecraft.player || GuizhouWare.moduleManager == null) {
            return base;
        }
        GuangxiElytraModule guangxi = GuizhouWare.moduleManager.getModule(GuangxiElytraModule.class);
        if (guangxi == null || !guangxi.isEnabled()) {
            return base;
        }
        return guangxi.applyFlightVelocity(base, self.getDeltaMovement(), self.getLookAngle());
    }

    @Inject(method = "travel", at = @At("HEAD"))
    private void guizhouware$travelHead(Vec3 travelVector, CallbackInfo ci) {
        guizhouware$applied = false;
        LivingEntity self = (LivingEntity) (Object) this;
        // Only the local player's own movement is spoofed; other entities and the
        // HEAD/RETURN pair stay strictly balanced.
        if (self != ClientContext.minecraft.player || !guizhouware$spoofing()) {
            return;
        }
        guizhouware$origYaw = self.getYRot();
        guizhouware$origPitch = self.getXRot();
        self.setYRot(GuizhouWare.rotationManager.getRotationYaw());
        self.setXRot(GuizhouWare.rotationManager.getRotationPitch());
        guizhouware$applied = true;
    }

    @Inject(method = "travel", at = @At("RETURN"))
    private void guizhouware$travelReturn(Vec3 travelVector, CallbackInfo ci) {
        if (!guizhouware$applied) {
            return;
        }
        guizhouware$applied = false;
        LivingEntity self = (LivingEntity) (Object) this;
        self.setYRot(guizhouware$origYaw);
        self.setXRot(guizhouware$origPitch);
    }

    /*
     * While move-fix spoofing is active, jumpFromGround builds its jump impulse from the
     * spoofed yaw, matching the yaw applied in travel(); otherwise the real yaw is kept.
     */
    @ModifyExpressionValue(
            method = "jumpFromGround",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;getYRot()F")
    )
    private float guizhouware$jumpYaw(float realYaw) {
        if ((Object) this != ClientContext.minecraft.player || !guizhouware$spoofing()) {
            return realYaw;
        }
        return GuizhouWare.rotationManager.getRotationYaw();
    }

    @Unique
    private boolean guizhouware$spoofing() {
        RotationManager rotationManager = GuizhouWare.rotationManager;
        return rotationManager != null && rotationManager.isMoveFixEnabled() && rotationManager.isRotating();
    }

    /*
     * For the local player, a horizontal collision is not reported while standing
     * inside a scaffolding block.
     */
    @ModifyExpressionValue(
            method = "handleRelativeFrictionAndCalculateMovement",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/LivingEntity;horizontalCollision:Z")
    )
    private boolean guizhouware$noScaffoldClimb(boolean horizontalCollision) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self != ClientContext.minecraft.player || !horizontalCollision) {
            return horizontalCollision;
        }
        return !self.getInBlockState().is(Blocks.SCAFFOLDING);
    }
}
