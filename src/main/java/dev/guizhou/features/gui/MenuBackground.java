package dev.guizhou.features.gui;

import dev.guizhou.util.lang.ClientLanguage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;

import unnamed.GlyphPage;

/**
 * The title screen's custom background: an image picked in MenuBackgroundScreen from the
 * backgrounds folder, drawn to cover the screen. The pick lasts until the game closes.
 */
public final class MenuBackground {
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("guizhouware", "menu_background");
    private static Path selected;
    private static boolean loaded;
    private static int textureWidth;
    private static int textureHeight;
    private static String banner;

    public static Path folder() {
        return Minecraft.getInstance().gameDirectory.toPath().resolve("guizhouware").resolve("backgrounds");
    }

    /** {@return the png and jpg files in the folder, by name}, empty when it is missing */
    public static List<Path> choices() {
        try (Stream<Path> files = Files.list(folder())) {
            return files.filter(f -> f.getFileName().toString().toLowerCase().matches(".*\\.(png|jpe?g)")).sorted().toList();
        } catch (IOException e) {
            return List.of();
        }
    }

    public static Path selected() {
        return selected;
    }

    /** Picks an image, or none with null; a load error is cleared with it. */
    public static void select(Path file) {
        selected = file;
        loaded = false;
        banner = null;
    }

    /**
     * {@return false when no image is picked or it can't be read}; the read error then shows as
     * the banner and the pick is dropped.
     */
    public static boolean draw(GuiGraphicsExtractor g, int width, int height) {
        if (selected == null) {
            return false;
        }
        if (!loaded) {
            try {
                BufferedImage image = ImageIO.read(selected.toFile());
                if (image == null) {
                    throw new IOException("unsupported image");
                }
                GlyphPage.upload(TEXTURE, image);
                textureWidth = image.getWidth();
                textureHeight = image.getHeight();
                loaded = true;
            } catch (IOException e) {
                banner = ClientLanguage.text("\u65e0\u6cd5\u8bfb\u53d6\u80cc\u666f") + ": " + selected.getFileName();
                selected = null;
                return false;
            }
        }
        // Scaled to cover the screen and centred, so the overflowing side is cut off evenly.
        float k = Math.max(width / (float) textureWidth, height / (float) textureHeight);
        int w = Math.round(textureWidth * k);
        int h = Math.round(textureHeight * k);
        g.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, (width - w) / 2, (height - h) / 2, 0f, 0f, w, h,
                textureWidth, textureHeight, textureWidth, textureHeight, 0xFFFFFFFF);
        return true;
    }

    /** {@return the last background load error}, or null when there is none */
    public static String banner() {
        return banner;
    }
}
