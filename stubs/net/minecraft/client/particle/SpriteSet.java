// Stand-in for Minecraft's net.minecraft.client.particle.SpriteSet (host program, not served): only the members this mod calls.
package net.minecraft.client.particle;

public interface SpriteSet {
}
