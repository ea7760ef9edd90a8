package dev.guizhou.mixin.entity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import dev.guizhou.GuizhouWare;
import dev.guizhou.TestClient;
import dev.guizhou.features.modules.movement.NoSlowModule;
import dev.guizhou.manager.ModuleManager;
import dev.guizhou.manager.RotationManager;

import example.MixinHost;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.SlimeBlock;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class MovementMixinsTest {
    private static final Minecraft MINECRAFT = Minecraft.getInstance();

    @Test
    void noJumpDelayClearsTheJumpCooldown() throws Exception {
        TestClient.turn("NoJumpDelay", true);
        LivingEntity entity = MixinHost.instance(MixinLivingEntityJump.class, new ClientLevel());
        Field delay = LivingEntity.class.getDeclaredField("noJumpDelay");
        delay.setAccessible(true);
        delay.setInt(entity, 10);
        MixinHost.call(entity, "guizhouware$clearJumpDelay", new CallbackInfo("aiStep", false));
        assertEquals(0, delay.getInt(entity));
    }

    @Test
    void safeWalkKeepsOnlyTheLocalPlayerOnTheEdge() throws Exception {
        TestClient.turn("SafeWalk", true);
        LocalPlayer local = MixinHost.instanceOn(LocalPlayer.class, MixinPlayerSafeWalk.class, new ClientLevel());
        Player other = MixinHost.instance(MixinPlayerSafeWalk.class, new ClientLevel(), new GameProfile(null, "Other"));
        MINECRAFT.player = local;
        assertEquals(true, MixinHost.call(local, "rime$safeWalk", false));
        assertEquals(false, MixinHost.call(other, "rime$safeWalk", false));
    }

    @Test
    void noSlowKeepsTheLocalPlayersSpeedOnSlimeWhileItsSettingIsOn() throws Exception {
        TestClient.turn("NoSlow", true);
        SlimeBlock slime = MixinHost.instance(MixinSlimeBlock.class);
        LocalPlayer player = new LocalPlayer(new ClientLevel());
        LivingEntity other = new LivingEntity(new ClientLevel());
        MINECRAFT.player = player;
        Vec3 fast = new Vec3(1, 0, 0);
        Vec3 slowed = new Vec3(0.4, 0, 0);
        for (boolean setting : new boolean[] {true, false}) {
            ModuleManager.get(NoSlowModule.class).slimeBlock.setValue(setting);
            player.setDeltaMovement(fast);
            other.setDeltaMovement(fast);
            MixinHost.call(slime, "guizhouware$noSlowSlime", player, slowed);
            MixinHost.call(slime, "guizhouware$noSlowSlime", other, slowed);
            assertSame(setting ? fast : slowed, player.getDeltaMovement());
            assertSame(slowed, other.getDeltaMovement());
        }
    }

    @Test
    void entityControlSteersAHorseWithoutSaddleButNoOtherMob() throws Exception {
        TestClient.turn("EntityControl", true);
        AbstractHorse horse = MixinHost.instanceOn(AbstractHorse.class, MixinAbstractHorse.class, new ClientLevel());
        Mob mob = MixinHost.instance(MixinAbstractHorse.class, new ClientLevel());
        CallbackInfoReturnable<Boolean> horseSaddled = new CallbackInfoReturnable<>("isSaddled", true, false);
        CallbackInfoReturnable<Boolean> mobSaddled = new CallbackInfoReturnable<>("isSaddled", true, false);
        MixinHost.call(horse, "guizhouware$steerWithoutSaddle", horseSaddled);
        MixinHost.call(mob, "guizhouware$steerWithoutSaddle", mobSaddled);
        assertTrue(horseSaddled.getReturnValue());
        assertFalse(mobSaddled.isCancelled());
    }

    @Test
    void guangxiElytraTurnsTheGlideTowardsTheLookKeepingItsSpeed() throws Exception {
        TestClient.turn("GuangxiElytra", true);
        LocalPlayer player = MixinHost.instanceOn(LocalPlayer.class, MixinLivingEntityTravel.class, new ClientLevel());
        MINECRAFT.player = player;
        player.setYRot(0);
        player.setXRot(0);
        Vec3 velocity = (Vec3) MixinHost.call(player, "guizhouware$flightVelocity", new Vec3(3, -4, 0));
        assertArrayEquals(new double[] {0, 0, 5}, new double[] {velocity.x, velocity.y, velocity.z}, 1e-9);
    }

    @Test
    void moveFixTravelsAndJumpsWithTheSpoofedRotationThenRestoresTheRealOne() throws Exception {
        TestClient.start();
        LocalPlayer player = MixinHost.instanceOn(LocalPlayer.class, MixinLivingEntityTravel.class, new ClientLevel());
        MINECRAFT.player = player;
        player.setYRot(10);
        player.setXRot(5);
        GuizhouWare.rotationManager.rotate("test", 90, 30, true);
        CallbackInfo travel = new CallbackInfo("travel", false);
        MixinHost.call(player, "guizhouware$travelHead", Vec3.ZERO, travel);
        assertEquals(90f, player.getYRot());
        assertEquals(30f, player.getXRot());
        assertEquals(90f, MixinHost.call(player, "guizhouware$jumpYaw", 10f));
        MixinHost.call(player, "guizhouware$travelReturn", Vec3.ZERO, travel);
        GuizhouWare.rotationManager.cancel("test");
        assertEquals(10f, player.getYRot());
        assertEquals(5f, player.getXRot());
    }

    @Test
    void sendPositionCarriesTheSpoofedRotationThenResyncsTheRealOne() throws Exception {
        TestClient.start();
        RotationManager rotations = GuizhouWare.rotationManager;
        LocalPlayer player = MixinHost.instance(MixinLocalPlayerRotation.class, new ClientLevel());
        MINECRAFT.player = player;
        player.setYRot(10);
        player.setXRot(5);
        rotations.rotate("test", 90, 30, false);
        MixinHost.call(player, "guizhouware$spoofRotationHead", new CallbackInfo("sendPosition", false));
        assertEquals(90f, player.getYRot());
        assertEquals(30f, player.getXRot());
        MixinHost.call(player, "guizhouware$spoofRotationTail", new CallbackInfo("sendPosition", false));
        assertEquals(10f, player.getYRot());
        assertEquals(5f, player.getXRot());

        // Once the rotation ends, the next packet carries the real rotation: the last sent pitch is made stale.
        rotations.cancel("test");
        Field lastPitch = LocalPlayer.class.getDeclaredField("xRotLast");
        lastPitch.setAccessible(true);
        lastPitch.setFloat(player, 5);
        MixinHost.call(player, "guizhouware$spoofRotationHead", new CallbackInfo("sendPosition", false));
        assertEquals(10f, player.getYRot());
        assertEquals(1f, lastPitch.getFloat(player));
        MixinHost.call(player, "guizhouware$spoofRotationTail", new CallbackInfo("sendPosition", false));
        assertEquals(5f, player.getXRot());
        assertFalse(rotations.isSilentSyncRequired());
    }
}
