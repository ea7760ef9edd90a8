// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureAtlas (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.Identifier;

public class TextureAtlas {
    public static final Identifier LOCATION_PARTICLES = Identifier.fromNamespaceAndPath("minecraft", "textures/atlas/particles.png");
}
