// Stand-in for Minecraft's net.minecraft.core.particles.ParticleTypes (host program, not served): only the members this mod calls.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<?> TOTEM_OF_UNDYING = new ParticleType<>();
}
