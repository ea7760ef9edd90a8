/*
 * Draws text into a Minecraft GUI by turning each character into a glyph quad from atlas pages,
 * grouping the quads by page texture and blitting them under a scaled pose. Strings without a
 * section sign take a direct character loop. Strings with one become a styled component, whose
 * visual-order sequence is cached and walked by drawSequence. Every draw or measure first calls
 * checkScale, which closes and rebuilds the fonts and atlas when the GUI scale changes. The
 * per-texture lists and the quad pool are shared state guarded by the map's monitor, while the
 * read-write lock separates glyph lookups from rebuild and close.
 */
package unnamed;

import app.verify.SealedPool;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2fStack;

import unnamed.GlyphPage.Glyph;
import unnamed.GlyphPage.GlyphPageCache;

/**
 * Glyph-atlas text renderer with per-texture batching.
 */
public class TextRenderer implements Closeable {

    private static final Minecraft minecraft = Minecraft.getInstance();

    /**
     * Per-draw buckets of quads keyed by atlas texture, so flush blits grouped by texture; the map
     * object is also the monitor that draws and close synchronize on.
     */
    private final Map<Identifier, ObjectList<GlyphQuad>> quadsByTexture = new HashMap<>();
    private final GlyphPageCache pageCache;
    private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();
    /**
     * Holds formatted sequences keyed by text, color and language, plus string widths keyed by
     * text alone.
     */
    private final LruCache<FormattedCharSequence> sequenceCache = new LruCache<>(512, 256);
    private final int padding;
    private final float fontSize;
    /**
     * Unscaled source fonts; scaledFonts below holds copies derived for the current GUI scale by
     * rebuild.
     */
    private Font[] fonts;
    private Font[] scaledFonts;
    /**
     * Device pixels per GUI unit, clamped to at least 1; all glyph sizes and advances are in
     * device pixels and are divided by this.
     */
    private int scale;
    /**
     * -1 never matches a rounded GUI scale of 1 or more, so the next checkScale after close
     * rebuilds.
     */
    private int lastGuiScale = -1;

    /**
     * Ascent plus descent of the first scaled font, in device pixels.
     */
    private int lineHeight;
    private float cachedMetric = -1;

    /**
     * One-element array so the drawSequence lambda can advance the pen; it is reset to 0 at each
     * call.
     */
    private final float[] cursorX = {0f};
    /**
     * Quad objects reused across draws; poolIndex is the next free slot and is reset to 0 at the
     * start of each draw.
     */
    private final ObjectArrayList<GlyphQuad> quadPool = new ObjectArrayList<>(64);
    private int poolIndex;
    /**
     * Set by rebuild and cleared by close, so rebuild can run again only after close.
     */
    private boolean built = false;

    public TextRenderer(Font[] fonts) {
        // Defaults: 256 px atlas limit, 4 px glyph padding, font size 7.
        this(fonts, 256, 4, 7f);
    }

    public TextRenderer(Font[] fonts, int widthAndHeightMaxPx, int padding, float fontSize) {
        // Rejects an empty font array, an atlas limit of 4 or less, negative padding and a
        // non-positive size with IllegalArgumentException, then builds at once so metrics work
        // before the first draw.
        if (fonts.length == 0) throw new IllegalArgumentException(SealedPool.decrypt(161));
        if (widthAndHeightMaxPx <= 4) throw new IllegalArgumentException(SealedPool.decrypt(162));
        if (padding < 0) throw new IllegalArgumentException(SealedPool.decrypt(163));
        if (fontSize <= 0) throw new IllegalArgumentException(SealedPool.decrypt(164));
        this.fonts = fonts;
        this.padding = padding;
        this.fontSize = fontSize;
        this.pageCache = new GlyphPageCache(widthAndHeightMaxPx);
        rebuild();
    }

    // ==== draw ====

    public void drawString(GuiGraphicsExtractor g, String text, float x, float y, int color, boolean shadow) {
        // Runs before branching so both paths use fonts matching the current GUI scale.
        checkScale();
        if (text.indexOf('§') < 0) {
            drawUnformatted(g, text, x, y, color, shadow);
        } else {
            drawSequence(g, formatToSequence(text, color), x, y, color, shadow);
        }
    }

    private void drawUnformatted(GuiGraphicsExtractor g, String text, float x, float y, int color, boolean shadow) {
        // Colors whose alpha is below 4 become fully opaque, so 0x03FFFFFF turns into 0xFFFFFFFF,
        // while 0x04FFFFFF keeps alpha 4.
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }

        int alpha = (color >>> 24) & 0xFF;
        // A shadow keeps the alpha but uses a quarter of each RGB channel.
        int baseColor = shadow ? dimColor(color) : color & 0xFFFFFF;
        color = (alpha << 24) | baseColor;

        // The pool index and texture lists are shared, so the whole layout-and-flush runs under
        // the map's monitor.
        synchronized (quadsByTexture) {
            try {
                poolIndex = 0;
                for (var list : quadsByTexture.values()) {
                    list.clear();
                }
                // The horizontal pen position; it is passed as the quad's x.
                float penX = 0;
                int i = 0;
                // A surrogate pair is split and each half is looked up as its own char, because
                // glyph lookup takes a single char.
                while (i < text.length()) {
                    int cp = text.codePointAt(i);
                    int charCount = Character.charCount(cp);
                    for (int j = 0; j < charCount; j++) {
                        char ch = charCount == 1 ? (char) cp : (j == 0 ? Character.highSurrogate(cp) : Character.lowSurrogate(cp));
                        Glyph glyph = getGlyph(ch);
                        // A char with no glyph is skipped without moving the pen.
                        if (glyph == null) continue;
                        // Zero-sized glyphs and spaces add no quad but still advance the pen.
                        if (glyph.width() > 0 && glyph.height() > 0 && ch != ' ') {
                            Identifier texKey = glyph.page().texture();
                            quadsByTexture.computeIfAbsent(texKey, k -> new ObjectArrayList<>()).add(obtainQuad(penX, 0, color, glyph));
                        }
                        penX += glyph.advance();
                    }
                    i += charCount;
                }
                flush(g, x, y);
            } finally {
                // Clearing in finally leaves the lists empty even if a blit throws; the quad
                // objects stay in the pool.
                for (var list : quadsByTexture.values()) {
                    list.clear();
                }
            }
        }
    }

    private void flush(GuiGraphicsExtractor g, float x, float y) {
        // Centers the line box in fontSize + 1 GUI units; fontSize 7 with lineHeight 18 at scale 2
        // gives (8 - 9) / 2 = -0.5.
        float yOffset = ((fontSize + 1) - (float) lineHeight / (float) scale) / 2f;
        float yy = y + yOffset;

        Matrix3x2fStack pose = g.pose();
        pose.pushMatrix();
        try {
            // Translation is in GUI units; the following 1 / scale factor lets quad positions and
            // glyph sizes be given in device pixels.
            pose.translate(x, yy);
            float inv = 1f / scale;
            pose.scale(inv, inv);
            for (var entry : quadsByTexture.entrySet()) {
                Identifier texKey = entry.getKey();
                for (GlyphQuad q : entry.getValue()) {
                    Glyph glyph = q.glyph;
                    GlyphPage page = glyph.page();
                    // Pen positions are rounded to whole device pixels; glyph u, v and size select
                    // the region inside the page texture.
                    g.blit(RenderPipelines.GUI_TEXTURED, texKey, Math.round(q.x), Math.round(q.y), glyph.u(), glyph.v(), glyph.width(), glyph.height(), page.textureWidth(), page.textureHeight(), q.color);
                }
            }
        } finally {
            pose.popMatrix();
        }
    }

    private FormattedCharSequence formatToSequence(String text, int color) {
        Language lang = Language.getInstance();
        // The current language is part of the key, so switching language misses the cache instead
        // of reusing an older ordering.
        FormattedCharSequence cached = sequenceCache.get(text, color, lang);
        if (cached != null) return cached;
        FormattedCharSequence result = toComponent(text, color).getVisualOrderText();
        sequenceCache.put(text, color, lang, result);
        return result;
    }

    /**
     * Lays out a prebuilt sequence the same way as the plain path, except that each glyph may take
     * its color from its style.
     */
    public void drawSequence(GuiGraphicsExtractor g, FormattedCharSequence seq, float x, float y, int color, boolean shadow) {
        checkScale();
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }

        int alpha = (color >>> 24) & 0xFF;
        // Used for glyphs whose style has no color; alpha always comes from the color argument.
        int baseColor = shadow ? dimColor(color) : color & 0xFFFFFF;

        float[] cx = this.cursorX;
        cx[0] = 0;

        synchronized (quadsByTexture) {
            try {
                poolIndex = 0;
                for (var list : quadsByTexture.values()) {
                    list.clear();
                }

                seq.accept((pos, style, codePoint) -> {
                    int glyphColor;
                    // A style color replaces the base color; it is masked to RGB or dimmed for a
                    // shadow like the base color.
                    if (style.getColor() != null) {
                        int styleColor = style.getColor().getValue();
                        glyphColor = shadow ? dimColor(styleColor) : styleColor & 0xFFFFFF;
                    } else {
                        glyphColor = baseColor;
                    }
                    int argb = (alpha << 24) | glyphColor;

                    int charCount = Character.charCount(codePoint);
                    for (int j = 0; j < charCount; j++) {
                        char ch = charCount == 1 ? (char) codePoint : (j == 0 ? Character.highSurrogate(codePoint) : Character.lowSurrogate(codePoint));
                        Glyph glyph = getGlyph(ch);
                        if (glyph == null) continue;
                        if (glyph.width() > 0 && glyph.height() > 0 && ch != ' ') {
                            Identifier texKey = glyph.page().texture();
                            // The pen lives in cx[0] because the lambda cannot assign a captured
                            // local.
                            quadsByTexture.computeIfAbsent(texKey, k -> new ObjectArrayList<>()).add(obtainQuad(cx[0], 0, argb, glyph));
                        }
                        cx[0] += glyph.advance();
                    }
                    // Returning true keeps the sequence delivering characters.
                    return true;
                });

                flush(g, x, y);
            } finally {
                for (var list : quadsByTexture.values()) {
                    list.clear();
                }
            }
        }
    }

    /**
     * Drops each section sign together with the char after it; a trailing lone sign is kept, so
     * "§cHi§" becomes "Hi§".
     */
    public static String stripFormatting(String text) {
        if (text.indexOf('§') < 0) return text;
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '§' && i + 1 < text.length()) {
                i++;
                continue;
            }
            sb.append(ch);
        }
        return sb.toString();
    }

    // ==== metrics ====

    /**
     * {@return the width of the given string, ignoring formatting codes}
     */
    public float getStringWidth(String text) {
        checkScale();
        // Widths are cached by text only; close clears the cache, and checkScale calls close when
        // the scale changes.
        Float cached = sequenceCache.getFloat(text);
        if (cached != null) return cached;
        String stripped = stripFormatting(text);
        float width = 0;
        for (int i = 0; i < stripped.length(); i++) {
            Glyph glyph = getGlyph(stripped.charAt(i));
            if (glyph == null) continue;
            width += glyph.advance();
        }
        // Converts device pixels to GUI units; advances summing to 28 at scale 2 give 14.
        width /= scale;
        sequenceCache.putFloat(text, width);
        return width;
    }

    /**
     * {@return the width of the given sequence}
     */
    public float getSequenceWidth(FormattedCharSequence seq) {
        checkScale();
        // One-element array so the lambda can accumulate the width.
        float[] x = {0};
        seq.accept((pos, style, codePoint) -> {
            int charCount = Character.charCount(codePoint);
            for (int j = 0; j < charCount; j++) {
                char ch = charCount == 1 ? (char) codePoint : (j == 0 ? Character.highSurrogate(codePoint) : Character.lowSurrogate(codePoint));
                Glyph glyph = getGlyph(ch);
                if (glyph == null) continue;
                x[0] += glyph.advance();
            }
            return true;
        });
        return x[0] / scale;
    }

    /**
     * Discards the glyph atlas and rebuilds the fonts when the GUI scale changes.
     */
    private void checkScale() {
        int newScale = Math.round(minecraft.getWindow().getGuiScale());
        if (newScale != lastGuiScale) {
            // close must run first, since rebuild throws while built is still true.
            close();
            rebuild();
        }
    }

    private void rebuild() {
        if (built) throw new IllegalStateException(SealedPool.decrypt(165));
        rwLock.writeLock().lock();
        try {
            int guiScale = Math.round(minecraft.getWindow().getGuiScale());
            // A GUI scale that rounds below 1 is treated as 1, and that clamped value is what
            // checkScale later compares against.
            lastGuiScale = guiScale = guiScale < 1 ? 1 : guiScale;
            scale = guiScale;
            // A 1x1 image exists only to get a Graphics2D for font metrics; it is disposed in
            // finally.
            Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
            try {
                // The ascent is measured at a probe size and the fonts are resized so the ascent
                // spans fontSize * guiScale device pixels. For example, fontSize 7, guiScale 2 and
                // an ascent ratio of 0.75 give 14 / 0.75 ≈ 18.67.
                float probeSize = 16f * guiScale;
                g.setFont(fonts[0].deriveFont(probeSize));
                float ascentRatio = g.getFontMetrics().getAscent() / probeSize;
                // A zero, negative or non-finite ascent ratio would give an unusable target size,
                // so rebuild fails instead.
                if (!Float.isFinite(ascentRatio) || ascentRatio <= 0) throw new IllegalStateException(SealedPool.decrypt(166));
                float targetSize = (fontSize * guiScale) / ascentRatio;
                Font[] derived = new Font[fonts.length];
                for (int i = 0; i < fonts.length; i++) {
                    // Every font gets the same size, so glyphs taken from any of them share one
                    // scale.
                    derived[i] = fonts[i].deriveFont(targetSize);
                }
                g.setFont(derived[0]);
                FontMetrics fm = g.getFontMetrics();
                lineHeight = fm.getAscent() + fm.getDescent();
                scaledFonts = derived;
                // Everything is written under the write lock, so getGlyph never sees half-built
                // fonts.
                cachedMetric = -1;
                built = true;
            } finally {
                g.dispose();
            }
        } finally {
            rwLock.writeLock().unlock();
        }
    }

    /**
     * {@return the cached glyph for the given character, returns {@code null} if there is no glyph}
     */
    private Glyph getGlyph(char ch) {
        // Lookups share the read lock and can run together; rebuild and close take the write lock.
        rwLock.readLock().lock();
        try {
            // Asks the page cache for the page holding ch, built from the scaled fonts with the
            // given padding.
            GlyphPage page = pageCache.pageFor(scaledFonts, ch, padding);
            return page.glyph(ch);
        } finally {
            rwLock.readLock().unlock();
        }
    }

    @Override
    public void close() {
        // Takes the monitor before the write lock, the same order draws use (monitor, then the
        // read lock inside getGlyph), so the two paths cannot wait on each other in reverse.
        synchronized (quadsByTexture) {
            rwLock.writeLock().lock();
            try {
                pageCache.clear();
                quadsByTexture.clear();
                sequenceCache.clear();
                quadPool.clear();
                poolIndex = 0;
                cachedMetric = -1;
                built = false;
                // Clearing built and resetting the scale lets the next checkScale call rebuild.
                lastGuiScale = -1;
            } finally {
                rwLock.writeLock().unlock();
            }
        }
    }

    private static int dimColor(int color) {
        // Masking the low two bits of each channel keeps the shift from carrying bits into the
        // next channel and drops alpha; 0xFFFFFF becomes 0x3F3F3F.
        return (color & 0xFCFCFC) >> 2;
    }

    private static Component toComponent(String text, int baseColor) {
        if (text.indexOf('§') < 0) {
            return Component.literal(text).withStyle(Style.EMPTY.withColor(baseColor));
        }

        // An empty root carries the base color, and each run of text between codes is appended
        // with the style in effect for it.
        MutableComponent root = Component.literal("").withStyle(Style.EMPTY.withColor(baseColor));
        Style current = Style.EMPTY.withColor(baseColor);
        StringBuilder buf = new StringBuilder();

        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '§' && i + 1 < text.length()) {
                // Pending text is emitted before the style changes, so it keeps the old style.
                if (!buf.isEmpty()) {
                    root.append(Component.literal(buf.toString()).withStyle(current));
                    buf.setLength(0);
                }
                // The code char is consumed and lowercased, so §C and §c act alike; a trailing
                // lone sign is kept as text.
                char code = text.charAt(++i);
                current = applyFormatCode(current, Character.toLowerCase(code), baseColor);
            } else {
                buf.append(ch);
            }
        }

        if (!buf.isEmpty()) {
            root.append(Component.literal(buf.toString()).withStyle(current));
        }
        return root;
    }

    private static Style applyFormatCode(Style current, char code, int baseColor) {
        // Codes 0 to f set an opaque color, r resets to the base color, and any other code leaves
        // the style unchanged.
        return switch (code) {
            case '0' -> current.withColor(0xFF000000);
            case '1' -> current.withColor(0xFF0000AA);
            case '2' -> current.withColor(0xFF00AA00);
            case '3' -> current.withColor(0xFF00AAAA);
            case '4' -> current.withColor(0xFFAA0000);
            case '5' -> current.withColor(0xFFAA00AA);
            case '6' -> current.withColor(0xFFFFAA00);
            case '7' -> current.withColor(0xFFAAAAAA);
            case '8' -> current.withColor(0xFF555555);
            case '9' -> current.withColor(0xFF5555FF);
            case 'a' -> current.withColor(0xFF55FF55);
            case 'b' -> current.withColor(0xFF55FFFF);
            case 'c' -> current.withColor(0xFFFF5555);
            case 'd' -> current.withColor(0xFFFF55FF);
            case 'e' -> current.withColor(0xFFFFFF55);
            case 'f' -> current.withColor(0xFFFFFFFF);
            case 'r' -> Style.EMPTY.withColor(baseColor);
            default -> current;
        };
    }

    /**
     * Reuses pooled quads and grows the pool only when a draw needs more than any earlier one;
     * reused quads get all four fields overwritten.
     */
    private GlyphQuad obtainQuad(float x, float y, int color, Glyph glyph) {
        GlyphQuad q;
        if (poolIndex < quadPool.size()) {
            q = quadPool.get(poolIndex++);
        } else {
            q = new GlyphQuad();
            quadPool.add(q);
            poolIndex++;
        }
        q.x = x;
        q.y = y;
        q.color = color;
        q.glyph = glyph;
        return q;
    }

    /**
     * One glyph placement: pen position in device pixels from the line start, ARGB color and the
     * glyph to draw.
     */
    private static final class GlyphQuad {
        float x, y;
        int color;
        Glyph glyph;
    }
}
