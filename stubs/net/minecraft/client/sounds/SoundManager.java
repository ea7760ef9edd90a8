// Stand-in for Minecraft's net.minecraft.client.sounds.SoundManager (host program, not served): only the members this mod calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public SoundEvent getSoundEvent(Identifier id) {
        return BuiltInRegistries.SOUND_EVENT.getValue(id);
    }

    public void play(SimpleSoundInstance sound) {
        played.add(sound);
    }
}
