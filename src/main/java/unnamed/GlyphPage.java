package unnamed;

import com.mojang.blaze3d.platform.NativeImage;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;

/**
 * One square atlas texture that glyphs are packed into row by row. Positions and sizes are in
 * device pixels of the scaled fonts; the padding only spaces glyphs apart in the atlas.
 */
public final class GlyphPage {
    private static final AtomicInteger nextId = new AtomicInteger();

    private final Identifier texture;
    private final BufferedImage image;
    private final Map<Character, Glyph> glyphs = new HashMap<>();
    private int penX;
    private int penY;
    private int rowHeight;
    private boolean dirty;

    private GlyphPage(int size) {
        this.texture = Identifier.fromNamespaceAndPath("guizhouware", "glyph_page_" + nextId.getAndIncrement());
        this.image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
    }

    public record Glyph(GlyphPage page, int u, int v, int width, int height, float advance) {
    }

    /**
     * {@return the atlas texture id}; glyphs added since the last call are uploaded first.
     */
    public Identifier texture() {
        if (dirty) {
            dirty = false;
            upload(texture, image);
        }
        return texture;
    }

    public int textureWidth() {
        return image.getWidth();
    }

    public int textureHeight() {
        return image.getHeight();
    }

    public Glyph glyph(char ch) {
        return glyphs.get(ch);
    }

    /**
     * Draws ch in white with the first font that can display it. Returns false, adding nothing,
     * when the page has no room left; a glyph too large for any page gets an empty slot.
     */
    private boolean add(Font[] fonts, char ch, int padding) {
        Font font = fonts[0];
        for (Font f : fonts) {
            if (f.canDisplay(ch)) {
                font = f;
                break;
            }
        }
        Graphics2D g = image.createGraphics();
        try {
            g.setFont(font);
            FontMetrics fm = g.getFontMetrics();
            int w = fm.charWidth(ch);
            int h = fm.getAscent() + fm.getDescent();
            int size = image.getWidth();
            if (w + padding * 2 > size || h + padding * 2 > size) {
                glyphs.put(ch, new Glyph(this, 0, 0, 0, 0, w));
                return true;
            }
            if (penX + w + padding * 2 > size) {
                penX = 0;
                penY += rowHeight;
                rowHeight = 0;
            }
            if (penY + h + padding * 2 > size) {
                return false;
            }
            int u = penX + padding;
            int v = penY + padding;
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.drawString(String.valueOf(ch), u, v + fm.getAscent());
            glyphs.put(ch, new Glyph(this, u, v, w, h, w));
            penX += w + padding * 2;
            rowHeight = Math.max(rowHeight, h + padding * 2);
            dirty = true;
            return true;
        } finally {
            g.dispose();
        }
    }

    /**
     * Copies the image into a texture registered under id, replacing any earlier one.
     */
    public static void upload(Identifier id, BufferedImage image) {
        NativeImage pixels = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                pixels.setPixel(x, y, image.getRGB(x, y));
            }
        }
        Minecraft.getInstance().getTextureManager().register(id, new DynamicTexture(id::toString, pixels));
    }

    /**
     * Pages in creation order; a char stays on the page it was first drawn on until clear().
     */
    public static final class GlyphPageCache {
        private final int pageSize;
        private final List<GlyphPage> pages = new ArrayList<>();
        private final Map<Character, GlyphPage> byChar = new HashMap<>();

        public GlyphPageCache(int pageSize) {
            this.pageSize = pageSize;
        }

        public synchronized GlyphPage pageFor(Font[] fonts, char ch, int padding) {
            GlyphPage page = byChar.get(ch);
            if (page != null) {
                return page;
            }
            page = pages.isEmpty() ? null : pages.get(pages.size() - 1);
            if (page == null || !page.add(fonts, ch, padding)) {
                page = new GlyphPage(pageSize);
                pages.add(page);
                page.add(fonts, ch, padding);
            }
            byChar.put(ch, page);
            return page;
        }

        public synchronized void clear() {
            for (GlyphPage page : pages) {
                Minecraft.getInstance().getTextureManager().release(page.texture);
            }
            pages.clear();
            byChar.clear();
        }
    }
}
