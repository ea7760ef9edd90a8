/*
 * Hooks the in-game HUD's render-state extraction. After the whole HUD is extracted, it posts a
 * Render2DEvent to the client event bus unless the debug screen is shown. At the head of several
 * overlay extractors, it cancels that extractor when the matching NoRenderModule setting is on.
 * Camera overlays go through a redirect that drops the powder-snow outline, or any sprite whose
 * path contains a lazily decoded fragment, and draws every other sprite through the shadowed
 * extractTextureOverlay. The fragment and the handle that produces it sit in a two-slot Linkage
 * array: the first stored result wins, and later calls reuse it or rethrow its stored error.
 */
package dev.guizhou.mixin.render.gui;

import dev.guizhou.event.impl.render.Render2DEvent;
import dev.guizhou.features.modules.render.NoRenderModule;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import runtime.dyn.StringPoolDecoder;

import unnamed.ClientContext;

@Mixin(Hud.class)
public abstract class MixinInGameHud {

    /**
     * Shadowed sprite id of the powder-snow outline, compared by equals against each
     * camera-overlay sprite.
     */
    @Shadow @Final private static Identifier POWDER_SNOW_OUTLINE_LOCATION;

    /**
     * Shadow of the Hud method that the redirect replaces; calling it makes the draw that the
     * redirected call site would have made.
     */
    @Shadow protected abstract void extractTextureOverlay(GuiGraphicsExtractor graphics, Identifier sprite, float opacity);

    /**
     * Runs at RETURN, so the event's listeners draw after everything the HUD has already extracted
     * this frame.
     */
    @Inject(method = "extractRenderState", at = @At("RETURN"))
    private void afterHudExtract(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // While the debug screen is shown, no event is posted, so listeners draw nothing over it.
        if (Minecraft.getInstance().getDebugOverlay().showDebugScreen()) return;
        // The event carries this frame's graphics extractor and the game-time partial tick.
        ClientContext.eventBus.post(new Render2DEvent(graphics, deltaTracker.getGameTimeDeltaPartialTick(true)));
    }

    /**
     * Each HEAD injection below cancels the whole target method when its setting is on, so nothing
     * of that element is extracted this frame.
     */
    @Inject(method = "extractEffects", at = @At("HEAD"), cancellable = true)
    private void noPotions(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noPotIcon.getValue())) ci.cancel();
    }

    @Inject(method = "extractCrosshair", at = @At("HEAD"), cancellable = true)
    private void noCrosshair(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noCrosshair.getValue())) ci.cancel();
    }

    @Inject(method = "extractSelectedItemName", at = @At("HEAD"), cancellable = true)
    private void noItemName(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noItemName.getValue())) ci.cancel();
    }

    @Inject(method = "extractPortalOverlay", at = @At("HEAD"), cancellable = true)
    private void noPortal(GuiGraphicsExtractor graphics, float nauseaStrength, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noPortal.getValue())) ci.cancel();
    }

    @Inject(method = "extractVignette", at = @At("HEAD"), cancellable = true)
    private void noVignette(GuiGraphicsExtractor graphics, Entity camera, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noVignette.getValue())) ci.cancel();
    }

    @Inject(method = "extractConfusionOverlay", at = @At("HEAD"), cancellable = true)
    private void noNausea(GuiGraphicsExtractor graphics, float nauseaStrength, CallbackInfo ci) {
        if (NoRenderModule.isActive(m -> m.noNausea.getValue())) ci.cancel();
    }

    /**
     * Replaces every extractTextureOverlay call inside extractCameraOverlays; returning without
     * the call hides that overlay.
     */
    @Redirect(method = "extractCameraOverlays", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Hud;extractTextureOverlay(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/resources/Identifier;F)V"))
    private void noCameraOverlay(Hud instance, GuiGraphicsExtractor graphics, Identifier sprite, float opacity) {
        // The && short-circuits, so the sprite comparison runs only while noPowderedSnow is
        // active.
        if (NoRenderModule.isActive(m -> m.noPowderedSnow.getValue()) && POWDER_SNOW_OUTLINE_LOCATION.equals(sprite)) return;
        // The fragment is resolved only when noPumpkin is on; the match is a plain substring test
        // on the sprite path, so any overlay whose path contains it is dropped.
        if (NoRenderModule.isActive(m -> m.noPumpkin.getValue()) && sprite.getPath().contains(overlayPathFragment())) return;
        // Sprites not filtered above are drawn with their original arguments.
        extractTextureOverlay(graphics, sprite, opacity);
    }

    // Resolves the encoded path fragment through the decoder once and caches it (or the linkage error).
    private static String overlayPathFragment() {
        // Slot 0 holds the fragment; a non-null entry means an earlier call already linked it,
        // successfully or not.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Calls the decoder handle with this class's lookup, the name "c", type String and
                // 307, and checks the result as a String constant. A stored failure from
                // decoderHandle is thrown here and lands in this slot too.
                linked = Linkage.keep(0, Linkage.constant(decoderHandle(), MethodHandles.lookup(), "c", String.class, 307),
                        null);
            } catch (LinkageError error) {
                // Storing the error makes later calls rethrow the same LinkageError instead of
                // retrying the decode.
                linked = Linkage.keep(0, null, error);
            }
        }
        // get rethrows a stored error, so every call sees the failure.
        return (String) linked.get();
    }

    private static MethodHandle decoderHandle() {
        // Slot 1 caches the handle to StringPoolDecoder.s.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // findStatic succeeds only for a static method whose signature matches decoderType
                // exactly.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(StringPoolDecoder.class, "s", decoderType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective lookup failures are converted to a LinkageError so they can be stored
                // like the others.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType decoderType() {
        // The order matches what constant passes: lookup, name, expected type, then an int.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    /** Holds a lazily linked value, or the linkage error raised while resolving it. */
    private static final class Linkage {
        /**
         * Slot 0 is the fragment and slot 1 the decoder handle; null means not yet linked.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps only the first result. If another thread stored one first, this
            // Linkage is discarded and the winner is returned, so all callers agree.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Errors pass through unchanged; any other Throwable is wrapped in a BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the expected method type that the returned site's target must
                // have.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires a bootstrap-shaped handle with at least two parameters and a Lookup
                // first.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // The identity handle for the class in arguments[2] casts the bootstrap result to
                // that class. A mismatch throws ClassCastException, which is rethrown as
                // BootstrapMethodError.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the exception maps to
         * IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
         * IncompatibleClassChangeError as the default.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the exception's own cause when it has one, else the exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
