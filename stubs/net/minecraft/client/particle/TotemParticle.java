// Stand-in for Minecraft's net.minecraft.client.particle.TotemParticle (host program, not served): only the members this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class TotemParticle extends SimpleAnimatedParticle {
    protected TotemParticle(ClientLevel level, double x, double y, double z,
                            double vx, double vy, double vz, SpriteSet sprites) {
        super(level, x, y, z, sprites, 1.25F);
    }
}
