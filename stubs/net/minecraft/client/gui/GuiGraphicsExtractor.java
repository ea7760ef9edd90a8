// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphicsExtractor (host program, not served): only the members this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.cursor.CursorType;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
    /**
     * The text, fill and blit calls only record the string, rectangle or texture in these lists,
     * ignoring font, colour, position, shadow and pose, unlike Minecraft, which queues them to be
     * drawn.
     */
    public final List<String> texts = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    public final List<Identifier> blits = new ArrayList<>();
    public Component tooltip;
    public CursorType cursor;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public GuiGraphicsExtractor() {
        this(Minecraft.getInstance().getWindow().getGuiScaledWidth(), Minecraft.getInstance().getWindow().getGuiScaledHeight());
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] {x1, y1, x2, y2, color});
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        texts.add(text);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        StringBuilder out = new StringBuilder();
        text.accept((pos, style, cp) -> {
            out.appendCodePoint(cp);
            return true;
        });
        texts.add(out.toString());
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int textureWidth, int textureHeight, int color) {
        blits.add(texture);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
                     int regionWidth, int regionHeight, int textureWidth, int textureHeight, int color) {
        blits.add(texture);
    }

    public void setTooltipForNextFrame(Component tooltip, int mouseX, int mouseY) {
        this.tooltip = tooltip;
    }

    public void requestCursor(CursorType cursor) {
        this.cursor = cursor;
    }
}
