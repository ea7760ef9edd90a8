// Stand-in for Minecraft's net.minecraft.client.particle.SimpleAnimatedParticle (host program, not served): only the members this mod calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class SimpleAnimatedParticle extends SingleQuadParticle {
    protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float gravity) {
        super(level, x, y, z);
    }

    public void setColor(int rgb) {
        rCol = ((rgb >> 16) & 0xFF) / 255.0F;
        gCol = ((rgb >> 8) & 0xFF) / 255.0F;
        bCol = (rgb & 0xFF) / 255.0F;
    }
}
