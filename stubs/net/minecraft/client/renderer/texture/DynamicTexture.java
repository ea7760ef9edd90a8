// Stand-in for Minecraft's net.minecraft.client.renderer.texture.DynamicTexture (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import java.util.function.Supplier;

public class DynamicTexture {
    private final NativeImage pixels;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.pixels = pixels;
    }
}
