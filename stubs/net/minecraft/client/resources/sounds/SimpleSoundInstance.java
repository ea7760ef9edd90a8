// Stand-in for Minecraft's net.minecraft.client.resources.sounds.SimpleSoundInstance (host program, not served): only the members this mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    public final SoundEvent sound;
    public final float pitch;
    public final float volume;

    private SimpleSoundInstance(SoundEvent sound, float pitch, float volume) {
        this.sound = sound;
        this.pitch = pitch;
        this.volume = volume;
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound, pitch, volume);
    }
}
