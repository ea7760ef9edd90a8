// Stand-in for Minecraft's net.minecraft.core.particles.ColorParticleOption (host program, not served): only the members this mod calls.
package net.minecraft.core.particles;

public class ColorParticleOption {
    int color;
}
