// Stand-in for Minecraft's net.minecraft.client.renderer.texture.TextureManager (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class TextureManager {
    public final Map<Identifier, DynamicTexture> textures = new HashMap<>();

    public void register(Identifier id, DynamicTexture texture) {
        textures.put(id, texture);
    }

    public void release(Identifier id) {
        textures.remove(id);
    }
}
