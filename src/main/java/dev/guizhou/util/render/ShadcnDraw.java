/*
 * Turns float GUI coordinates into integer fill calls and scaled text draws. Text is scaled from
 * FontText's fixed height to the requested size on a pushed pose matrix, and width applies the
 * same scale, so fit and textCentered agree with what text draws. Rounded shapes are built row by
 * row from a central rectangle plus one-pixel corner rows, whose inset comes from the circle
 * equation in inset. Icons combine round, outline and fill on an eight-unit grid scaled to the
 * requested size.
 */
package dev.guizhou.util.render;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.joml.Matrix3x2fStack;

import unnamed.FontText;

/**
 * Flat UI drawing: text at any size through FontText, rounded rectangles, outlines and a few
 * icons built from fills. Sizes are the text height in GUI pixels; weights are CSS-style, and 600
 * or more draws a second pass half a pixel over to embolden.
 */
public final class ShadcnDraw {
    /** Text height FontText draws at scale 1. */
    private static final float BASE = 7f;

    /**
     * The shapes icon can draw; each value has its own branch there.
     */
    public enum Icon {
        USERS, WORLD, INFO, GRID
    }

    public static void text(GuiGraphicsExtractor g, String text, float x, float y, float size, int color) {
        text(g, text, x, y, size, 400, color);
    }

    public static void text(GuiGraphicsExtractor g, String text, float x, float y, float size, int weight, int color) {
        if (text == null || text.isEmpty()) {
            return;
        }
        // Example: size 14 gives k 2, so text 7 pixels tall at scale 1 draws 14 pixels tall at (x,
        // y).
        float k = size / BASE;
        Matrix3x2fStack pose = g.pose();
        pose.pushMatrix();
        // finally pops the matrix even if drawing throws, so the pose stack stays balanced for
        // later draws.
        try {
            pose.translate(x, y);
            pose.scale(k, k);
            FontText.drawString(g, text, 0f, 0f, color, false);
            if (weight >= 600) {
                // The offset is in unscaled units, so at size 14 the second pass lands a whole
                // pixel over.
                FontText.drawString(g, text, 0.5f, 0f, color, false);
            }
        } finally {
            pose.popMatrix();
        }
    }

    public static void textCentered(GuiGraphicsExtractor g, String text, float centerX, float y, float size, int weight, int color) {
        // Centring uses the same weight as drawing, so bold text shifts left by half its extra
        // width.
        text(g, text, centerX - width(text, size, weight) / 2f, y, size, weight, color);
    }

    public static float width(String text, float size, int weight) {
        if (text == null || text.isEmpty()) {
            return 0f;
        }
        // The bold 0.5 matches the second pass's offset; example: a raw width of 20 at size 14 in
        // bold gives (20 + 0.5) * 2 = 41.
        return (FontText.getStringWidth(text) + (weight >= 600 ? 0.5f : 0f)) * size / BASE;
    }

    /**
     * {@return the text, cut and ended with "..." when wider than maxWidth at the given size}
     */
    public static String fit(String text, float maxWidth, float size) {
        // Measured at weight 400, so bold text can exceed maxWidth by the emboldening offset; a
        // null text returns null whenever maxWidth is at least zero.
        if (width(text, size, 400) <= maxWidth) {
            return text;
        }
        int end = text.length();
        // Drops one character per step from the end and measures again; if even "..." alone is too
        // wide, end reaches 0 and only "..." is returned.
        while (end > 0 && width(text.substring(0, end) + "...", size, 400) > maxWidth) {
            end--;
        }
        return text.substring(0, end) + "...";
    }

    public static void round(GuiGraphicsExtractor g, float x, float y, float w, float h, float radius, int color) {
        int x0 = Math.round(x);
        int y0 = Math.round(y);
        // Rounding the far edge, rather than the width, lets shapes that share an edge meet
        // without a gap or overlap.
        int x1 = Math.round(x + w);
        int y1 = Math.round(y + h);
        // The radius is capped at half the shorter side; example: a 10 by 6 box with radius 5 gets
        // r 3, so the middle fill is empty and the corner rows alone form a pill.
        int r = Math.min(Math.round(radius), Math.min(x1 - x0, y1 - y0) / 2);
        g.fill(x0, y0 + r, x1, y1 - r, color);
        for (int i = 0; i < r; i++) {
            int in = inset(r, i);
            g.fill(x0 + in, y0 + i, x1 - in, y0 + i + 1, color);
            g.fill(x0 + in, y1 - i - 1, x1 - in, y1 - i, color);
        }
    }

    public static void outline(GuiGraphicsExtractor g, float x, float y, float w, float h, float radius, float thickness, int color) {
        int x0 = Math.round(x);
        int y0 = Math.round(y);
        int x1 = Math.round(x + w);
        int y1 = Math.round(y + h);
        // Any thickness under 0.5 still draws a one-pixel line.
        int t = Math.max(1, Math.round(thickness));
        int r = Math.min(Math.round(radius), Math.min(x1 - x0, y1 - y0) / 2);
        // The straight edges stop r pixels short of each corner, leaving the corners to the loop
        // below.
        g.fill(x0 + r, y0, x1 - r, y0 + t, color);
        g.fill(x0 + r, y1 - t, x1 - r, y1, color);
        g.fill(x0, y0 + r, x0 + t, y1 - r, color);
        g.fill(x1 - t, y0 + r, x1, y1 - r, color);
        // Each corner row spans from its own inset to the previous row's, so the arc stays joined.
        for (int i = 0; i < r; i++) {
            int in = inset(r, i);
            // At i 0 the previous inset counts as r, so the top row reaches the straight edge's
            // start; a span of at least t keeps thick outlines full width on steep rows. For r 3
            // and t 1 the spans are 2, 1, 1.
            int span = Math.max(t, (i == 0 ? r : inset(r, i - 1)) - in);
            g.fill(x0 + in, y0 + i, x0 + in + span, y0 + i + 1, color);
            g.fill(x1 - in - span, y0 + i, x1 - in, y0 + i + 1, color);
            g.fill(x0 + in, y1 - i - 1, x0 + in + span, y1 - i, color);
            g.fill(x1 - in - span, y1 - i - 1, x1 - in, y1 - i, color);
        }
    }

    public static void icon(GuiGraphicsExtractor g, Icon icon, float x, float y, float size, int color) {
        // Icons are laid out on an 8-by-8 unit grid, and u is one unit in pixels, so size 16 gives
        // u 2.
        float u = size / 8f;
        switch (icon) {
            case GRID -> {
                // Four 3.5-unit squares with a 1-unit gap fill the box exactly: 3.5 + 1 + 3.5 = 8.
                round(g, x, y, 3.5f * u, 3.5f * u, u / 2f, color);
                round(g, x + 4.5f * u, y, 3.5f * u, 3.5f * u, u / 2f, color);
                round(g, x, y + 4.5f * u, 3.5f * u, 3.5f * u, u / 2f, color);
                round(g, x + 4.5f * u, y + 4.5f * u, 3.5f * u, 3.5f * u, u / 2f, color);
            }
            case USERS -> {
                // Each head's radius is half its side, so the heads are circles; they sit above
                // two rounded bodies, the right figure smaller.
                round(g, x + 1f * u, y + u, 3f * u, 3f * u, 1.5f * u, color);
                round(g, x + 4.5f * u, y + 1.5f * u, 2.5f * u, 2.5f * u, 1.25f * u, color);
                round(g, x, y + 5f * u, 5f * u, 3f * u, u, color);
                round(g, x + 5.5f * u, y + 5f * u, 2.5f * u, 3f * u, u, color);
            }
            case WORLD -> {
                // A circle, a narrow rounded outline centred at 4 units as a meridian, and a
                // one-unit bar across the middle.
                outline(g, x, y, size, size, size / 2f, u, color);
                outline(g, x + 2.5f * u, y, 3f * u, size, 1.5f * u, u, color);
                g.fill(Math.round(x), Math.round(y + 3.5f * u), Math.round(x + size), Math.round(y + 4.5f * u), color);
            }
            case INFO -> {
                // A circle with a dot above a taller bar, both one unit wide and centred at 4
                // units.
                outline(g, x, y, size, size, size / 2f, u, color);
                g.fill(Math.round(x + 3.5f * u), Math.round(y + 2f * u), Math.round(x + 4.5f * u), Math.round(y + 3f * u), color);
                g.fill(Math.round(x + 3.5f * u), Math.round(y + 3.75f * u), Math.round(x + 4.5f * u), Math.round(y + 6f * u), color);
            }
        }
    }

    /** Horizontal inset of row i in a corner of radius r, measured at the row's middle. */
    private static int inset(int r, int i) {
        // dy is the distance from the circle's centre row r to the middle of row i, and the inset
        // is r minus the circle's half-width there; for r 3 the rows get insets 1, 0, 0.
        double dy = r - i - 0.5;
        return (int) Math.round(r - Math.sqrt(r * r - dy * dy));
    }
}
