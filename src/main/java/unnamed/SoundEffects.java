/*
 * Defines the UI sound events, registers them, and plays them as cues. Each cue carries a
 * volume-switch variant, a cooldown and a pitch jitter. playCue first moves itself onto the client
 * main thread, then reads the volume from InterfaceFeedbackModule, checks the cue's cooldown and
 * asks the sound manager to play a UI sound. Cooldown state lives on each SoundCue object, so cues
 * that share one sound event, such as openCue and openAltCue, throttle separately.
 */
package unnamed;

import app.verify.SealedPool;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.client.InterfaceFeedbackModule;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * 音效注册与调度。对外：registerSounds / playStartupSound。不暴露播放接口。
 *
 * 根据 InterfaceFeedbackModule 的开关与音量决定是否播放；
 * 每个音效分组使用各自的最短间隔进行冷却。
 */
public final class SoundEffects {
    // 通用 UI 音效
    public static final SoundEvent clickSound      = createSoundEvent(SealedPool.decrypt(123));
    public static final SoundEvent hoverSound      = createSoundEvent(SealedPool.decrypt(124));
    public static final SoundEvent openSound       = createSoundEvent(SealedPool.decrypt(125));
    public static final SoundEvent closeSound      = createSoundEvent(SealedPool.decrypt(126));
    public static final SoundEvent toggleOnSound   = createSoundEvent(SealedPool.decrypt(127));
    public static final SoundEvent toggleOffSound  = createSoundEvent(SealedPool.decrypt(128));
    public static final SoundEvent notifySound     = createSoundEvent(SealedPool.decrypt(129));
    public static final SoundEvent alertSound      = createSoundEvent(SealedPool.decrypt(130));
    public static final SoundEvent startupSound    = createSoundEvent(SealedPool.decrypt(131));

    /**
     * Arguments are sound, variant (which switch volumeFor reads), cooldown in milliseconds and
     * pitch jitter. For example, hoverCue allows one play per 25 ms, with pitch varied by up to
     * 2%.
     */
    private static final SoundCue clickCue = new SoundCue(clickSound, 0, 40L, 0.03F);
    private static final SoundCue hoverCue = new SoundCue(hoverSound, 0, 25L, 0.02F);
    private static final SoundCue openCue = new SoundCue(openSound, 0, 30L, 0.0F);
    private static final SoundCue closeCue = new SoundCue(closeSound, 0, 30L, 0.0F);
    private static final SoundCue openAltCue = new SoundCue(openSound, 1, 30L, 0.0F);
    private static final SoundCue closeAltCue = new SoundCue(closeSound, 1, 30L, 0.0F);
    private static final SoundCue toggleOnCue = new SoundCue(toggleOnSound, 0, 120L, 0.0F);
    private static final SoundCue toggleOffCue = new SoundCue(toggleOffSound, 0, 120L, 0.0F);
    private static final SoundCue notifyCue = new SoundCue(notifySound, 0, 250L, 0.0F);
    private static final SoundCue alertCue = new SoundCue(alertSound, 0, 250L, 0.0F);
    private static final SoundCue startupCue = new SoundCue(startupSound, 2, 3_000L, 0.0F);
    /**
     * Set on the first playback failure, so only one warning is ever logged.
     */
    private static boolean warnedOnce;

    /**
     * Registers all nine events, each under its own location, in the built-in sound event
     * registry.
     */
    public static void registerSounds() {
        for (SoundEvent sound : new SoundEvent[]{
                clickSound, hoverSound, openSound, closeSound,
                toggleOnSound, toggleOffSound, notifySound, alertSound, startupSound
        }) {
            Registry.register(BuiltInRegistries.SOUND_EVENT, sound.location(), sound);
        }
    }

    public static void playStartupSound() {
        playCue(startupCue);
    }

    private static void playCue(final SoundCue cue) {
        // Off the main thread, this queues a fresh playCue there and returns. All checks and
        // cooldown updates below therefore happen on the main thread.
        if (!runOnMainThread(() -> playCue(cue))) {
            return;
        }

        // Zero volume means the sound is switched off, so the cue is dropped without touching its
        // cooldown.
        final float volume = volumeFor(cue.variant);
        if (volume <= 0.0F) {
            return;
        }
        final long now = System.nanoTime();
        // A value of 0 marks a cue that has never played. Comparing the difference of nanoTime
        // values keeps this correct even if the counter wraps. With a 40 ms cooldown, a second
        // click 30 ms after the first is dropped.
        if (cue.lastPlayNanos != 0L && now - cue.lastPlayNanos < cue.cooldownNanos) {
            return;
        }

        try {
            final SoundManager soundManager = Minecraft.getInstance().getSoundManager();
            // If the sound manager knows no event at this location, playback is skipped without
            // starting the cooldown.
            if (soundManager == null || soundManager.getSoundEvent(cue.sound.location()) == null) {
                return;
            }
            // The cooldown starts only once playback is actually attempted.
            cue.lastPlayNanos = now;
            // Pitch is 1 plus a uniform offset in [-jitter, jitter). With jitter 0.03 it falls
            // between 0.97 and 1.03.
            final float pitch = cue.pitchJitter == 0.0F
                    ? 1.0F
                    : 1.0F + (ThreadLocalRandom.current().nextFloat() * 2.0F - 1.0F) * cue.pitchJitter;
            soundManager.play(SimpleSoundInstance.forUI(cue.sound, pitch, volume));
        } catch (final RuntimeException e) {
            if (!warnedOnce) {
                warnedOnce = true;
                GuizhouWare.LOGGER.warn(SealedPool.decrypt(122), cue.sound.location(), e);
            }
        }
    }

    /**
     * Returns true only when already on the client thread. Otherwise it queues the action on that
     * thread, or drops it when there is no client instance, and returns false in both cases.
     */
    private static boolean runOnMainThread(final Runnable action) {
        final Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null) {
            return false;
        }
        if (minecraft.isSameThread()) {
            return true;
        }
        minecraft.execute(action);
        return false;
    }

    /**
     * Returns 0.7 when the module is unavailable, and 0 when the module or the cue's switch is
     * off. Otherwise it returns the volume percent scaled to 0..1: 45 gives 0.45, and 150 is
     * clamped to 1.0.
     */
    private static float volumeFor(final int variant) {
        final InterfaceFeedbackModule module = InterfaceFeedbackModule.get();
        if (module == null) {
            return 0.7F;
        }
        if (!module.isEnabled()) {
            return 0.0F;
        }
        final boolean enabled = switch (variant) {
            case 1 -> module.moduleToggleSounds.getValue();
            case 2 -> module.startupSound.getValue();
            default -> module.interfaceSounds.getValue();
        };
        if (!enabled) {
            return 0.0F;
        }
        final int percent = module.volume.getValue();
        return Math.clamp(percent / 100.0F, 0.0F, 1.0F);
    }

    /**
     * Every event uses the same namespace as the outline identifiers; only the path differs.
     */
    private static SoundEvent createSoundEvent(final String path) {
        return SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath(SealedPool.decrypt(6), path));
    }

    /**
     * Holds a cue's settings plus lastPlayNanos, which only playCue writes, and only on the main
     * thread.
     */
    private static final class SoundCue {
        final SoundEvent sound;
        final int variant;
        final long cooldownNanos;
        final float pitchJitter;
        long lastPlayNanos;

        SoundCue(final SoundEvent sound, final int variant, final long cooldownMillis, final float pitchJitter) {
            this.sound = sound;
            this.variant = variant;
            // Converts milliseconds to nanoseconds: the startup cue's 3_000 ms becomes
            // 3_000_000_000 ns, which is why the field is a long.
            this.cooldownNanos = cooldownMillis * 1_000_000L;
            this.pitchJitter = pitchJitter;
        }
    }
}
