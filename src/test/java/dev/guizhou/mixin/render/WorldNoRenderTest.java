/*
 * Checks that each NoRender handler cancels its vanilla call only while the module is on, and that
 * the chest handler skips chests by their distance from the camera. Every flag is set first, so
 * within the loop only the module state changes between the off and on passes. Handlers are
 * reached by name through MixinHost on mixin instances, and cancels appends a fresh cancellable
 * CallbackInfo to the arguments, as an injector's handler takes it last.
 */
package dev.guizhou.mixin.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.renderpearl.api.buffers.GpuBufferSlice;

import dev.guizhou.TestClient;
import dev.guizhou.features.modules.render.NoRenderModule;
import dev.guizhou.features.settings.Setting;

import example.MixinHost;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class WorldNoRenderTest {
    @Test
    void worldEffectsAreSkippedOnlyWhileNoRenderIsOn() throws Exception {
        TestClient.start();
        NoRenderModule noRender = NoRenderModule.getInstance();
        // The eight settings stay true for both passes, so a handler that cancelled while the
        // module is off would fail the first pass.
        for (Setting<Boolean> flag : List.of(noRender.noFog, noRender.noDarkness, noRender.noBob, noRender.noTilt,
                noRender.noBlockBreak, noRender.noExplosion, noRender.noCrystalFire, noRender.noArmor)) {
            flag.setValue(true);
        }
        Object fog = MixinHost.instance(MixinFogRenderer.class);
        Object darkness = MixinHost.instance(MixinDarknessFogEnvironment.class);
        Object game = MixinHost.instance(MixinGameRenderer.class);
        Object level = MixinHost.instance(MixinClientLevelNoRender.class);
        Object blocks = MixinHost.instance(MixinBlockRenderDispatcher.class);
        Object heads = MixinHost.instance(MixinCustomHeadLayer.class);
        // A fire block state, the only kind the crystal-fire handler should cancel; the plain
        // Block state below must be left alone in both passes.
        BlockState fire = new BlockState(new BaseFireBlock());
        LivingEntityRenderState player = new LivingEntityRenderState();
        // Only the player type should lose its head layer; the zombie state gets a fresh,
        // unrelated EntityType as the contrast.
        player.entityType = EntityTypes.PLAYER;
        LivingEntityRenderState zombie = new LivingEntityRenderState();
        zombie.entityType = new EntityType<>();
        // Off comes first, so every handler is shown to pass through before it is shown to cancel.
        for (boolean on : new boolean[] {false, true}) {
            TestClient.turn("NoRender", on);
            // A cancellable returnable info: in Mixin, setReturnValue cancels it and supplies the
            // value the target method returns instead.
            CallbackInfoReturnable<GpuBufferSlice> fogBuffer = new CallbackInfoReturnable<>("getBuffer", true);
            MixinHost.call(fog, "guizhouware$noFog", FogRenderer.FogMode.WORLD, fogBuffer);
            assertEquals(on, fogBuffer.isCancelled());
            // The replacement fog buffer must span exactly FogRenderer.FOG_UBO_SIZE.
            if (on) assertEquals(FogRenderer.FOG_UBO_SIZE, fogBuffer.getReturnValue().length());
            CallbackInfoReturnable<Float> dark = new CallbackInfoReturnable<>("getModifiedDarkness", true);
            // Darkness inputs 1 and 0.5 are passed, yet while on the answer must be 0, so the
            // result does not follow them.
            MixinHost.call(darkness, "guizhouware$noDarkness", null, 1f, 0.5f, dark);
            assertEquals(on, dark.isCancelled());
            if (on) assertEquals(0f, dark.getReturnValue());
            assertEquals(on, cancels(game, "guizhouware$noBob", null, null));
            assertEquals(on, cancels(game, "guizhouware$noTilt", null, null));
            assertEquals(on, cancels(level, "guizhouware$noDestroyBlockEffect", null, null));
            assertEquals(on, cancels(level, "guizhouware$noBreakingBlockEffect", null, null, true));
            assertEquals(on, cancels(level, "guizhouware$noExplosionTracker", Vec3.ZERO, 4f, 16, null));
            // Cancelled only for the fire state; the plain Block on the next line stays drawn even
            // while on.
            assertEquals(on, cancels(blocks, "guizhouware$noCrystalFire", null, 0f, 0f, 0f, null, null, fire, null, 0L));
            assertFalse(cancels(blocks, "guizhouware$noCrystalFire", null, 0f, 0f, 0f, null, null, new BlockState(new Block()), null, 0L));
            // Likewise for heads: only the player's head layer is dropped.
            assertEquals(on, cancels(heads, "guizhouware$noPlayerHead", null, null, 0, player, 0f, 0f));
            assertFalse(cancels(heads, "guizhouware$noPlayerHead", null, null, 0, zombie, 0f, 0f));
        }
    }

    @Test
    void chestsBeyondTheTileEntityRangeFromTheCameraAreSkipped() throws Exception {
        TestClient.turn("NoRender", true);
        // Range 8: a chest farther than 8 blocks from the camera should not be drawn.
        NoRenderModule.getInstance().tileEntity.setValue(8);
        Object chests = MixinHost.instance(MixinChestRenderer.class);
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        Camera camera = dispatcher.camera;
        // The dispatcher's camera is swapped for one at (100, 64, 100), which the handler measures
        // from; finally puts the old camera back because the dispatcher belongs to the shared
        // Minecraft instance.
        dispatcher.camera = new Camera() {
            {
                setPosition(new Vec3(100, 64, 100));
            }
        };
        try {
            // (103, 64, 100) is 3 blocks from the camera, inside range 8, so it is drawn.
            assertFalse(cancels(chests, "guizhouware$tileEntityRange", chest(103, 64, 100), null, null, null));
            // The origin is about 155 blocks away (square root of 100² + 64² + 100² = 24096), far
            // past 8, so it is skipped.
            assertTrue(cancels(chests, "guizhouware$tileEntityRange", chest(0, 0, 0), null, null, null));
            // With range 1 the same far chest is drawn again, so a range under 2 turns the check
            // off.
            NoRenderModule.getInstance().tileEntity.setValue(1);
            assertFalse(cancels(chests, "guizhouware$tileEntityRange", chest(0, 0, 0), null, null, null), "range below 2 is off");
        } finally {
            dispatcher.camera = camera;
        }
    }

    private static ChestRenderState chest(int x, int y, int z) {
        ChestRenderState state = new ChestRenderState();
        state.blockPos = new BlockPos(x, y, z);
        return state;
    }

    /** Calls a cancellable handler with a fresh CallbackInfo after {@code args}; true when it cancelled. */
    public static boolean cancels(Object target, String handler, Object... args) throws Exception {
        // Cancellable, because Mixin's CallbackInfo.cancel throws when the info was made
        // non-cancellable.
        CallbackInfo ci = new CallbackInfo(handler, true);
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        // The info goes last, the position where injector handlers take their CallbackInfo.
        all[args.length] = ci;
        MixinHost.call(target, handler, all);
        return ci.isCancelled();
    }
}
