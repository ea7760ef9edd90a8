package dev.guizhou.features.commands.ui;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;

import dev.guizhou.GuizhouWare;
import dev.guizhou.manager.CommandManager;

import java.util.List;
import java.util.function.IntUnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

/** Colours of client-command input and the look of its usage lines and suggestion popup. */
public final class CommandInputStyle {
    private static final int PREFIX = 0xAAAAAA;
    private static final int TEXT = 0xFFFFFF;
    private static final int ERROR = 0xFF5555;
    private static final int ACCENT = 0x5A8CFF;
    private static final int[] ARGUMENTS = {0x55FFFF, 0xFFFF55, 0x55FF55, 0xFF55FF, 0xFFAA00};
    private static final int BACKGROUND = 0xE0101018;
    private static final int SELECTED_BACKGROUND = 0xE0283048;

    private CommandInputStyle() {
    }

    /** A line is a client command when the configured prefix matches and its first word begins some command name. */
    public static boolean isClientCommand(String input) {
        CommandManager manager = GuizhouWare.commandManager;
        if (manager == null || input == null || input.isEmpty()) {
            return false;
        }
        String prefix = manager.getPrefix();
        if (!input.startsWith(prefix)) {
            return false;
        }
        String word = input.substring(prefix.length()).split(" ", -1)[0];
        for (CommandNode<?> node : manager.getDispatcher().getRoot().getChildren()) {
            if (node.getName().startsWith(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colours the visible part of the input, which starts at cursorPos in the whole line: the
     * prefix grey, each argument in turn from ARGUMENTS, and everything from where parsing stopped
     * short red.
     */
    public static FormattedCharSequence format(ParseResults<?> parse, int offset, String input, int cursorPos) {
        int stop = parse.getReader().canRead() ? parse.getReader().getCursor() : Integer.MAX_VALUE;
        int[] colors = new int[input.length()];
        for (int i = 0; i < colors.length; i++) {
            int pos = cursorPos + i;
            colors[i] = pos < offset ? PREFIX : pos >= stop ? ERROR : TEXT;
        }
        int argument = 0;
        for (CommandContext.ParsedNode<?> node : parse.getContext().getNodes()) {
            if (node.node() instanceof ArgumentCommandNode) {
                int color = ARGUMENTS[argument++ % ARGUMENTS.length];
                for (int pos = Math.max(node.start(), cursorPos); pos < node.end() && pos - cursorPos < colors.length; pos++) {
                    colors[pos - cursorPos] = color;
                }
            }
        }
        return colored(input, i -> colors[i]);
    }

    /** Usage lines above the input, or below the top when not anchored to the bottom. */
    public static void renderUsage(GuiGraphicsExtractor graphics, List<FormattedCharSequence> usage, int x, int width, boolean anchorToBottom, int screenHeight) {
        Font font = Minecraft.getInstance().font;
        for (int i = 0; i < usage.size(); i++) {
            int y = anchorToBottom ? screenHeight - 27 - 12 * i : 72 + 12 * i;
            graphics.fill(x - 1, y, x + width + 1, y + 12, BACKGROUND);
            graphics.fill(x - 1, y, x, y + 12, 0xFF000000 | ACCENT);
            graphics.text(font, usage.get(i), x + 1, y + 2, -1, false);
        }
    }

    /** Fits the popup's width to its longest suggestion, within the screen. */
    public static void measurePopup(Rect2i rect, List<Suggestion> suggestions, int guiWidth) {
        Font font = Minecraft.getInstance().font;
        int width = 0;
        for (Suggestion suggestion : suggestions) {
            width = Math.max(width, font.width(suggestion.getText()));
        }
        rect.setWidth(Math.max(1, Math.min(width + 2, guiWidth - rect.getX() - 1)));
    }

    /** Rows of 12 pixels; the selected row is shaded, and each row's typed part is in the accent colour. */
    public static void renderPopup(GuiGraphicsExtractor graphics, Rect2i rect, List<Suggestion> suggestions, int offset, int rows, int current, String originalContents) {
        Font font = Minecraft.getInstance().font;
        int x = rect.getX();
        graphics.fill(x, rect.getY(), x + rect.getWidth(), rect.getY() + rows * 12, BACKGROUND);
        for (int row = 0; row < rows && offset + row < suggestions.size(); row++) {
            int index = offset + row;
            int y = rect.getY() + row * 12;
            Suggestion suggestion = suggestions.get(index);
            String text = suggestion.getText();
            String typed = originalContents.substring(Math.min(suggestion.getStart(), originalContents.length()));
            int matched = text.toLowerCase().startsWith(typed.toLowerCase()) ? typed.length() : 0;
            int color = index == current ? 0xFFFF55 : 0xAAAAAA;
            if (index == current) {
                graphics.fill(x, y, x + rect.getWidth(), y + 12, SELECTED_BACKGROUND);
            }
            graphics.text(font, colored(text, i -> i < matched ? ACCENT : color), x + 1, y + 2, -1, false);
        }
    }

    private static FormattedCharSequence colored(String text, IntUnaryOperator colorAt) {
        return sink -> {
            for (int i = 0; i < text.length(); i++) {
                if (!sink.accept(i, Style.EMPTY.withColor(colorAt.applyAsInt(i)), text.charAt(i))) {
                    return false;
                }
            }
            return true;
        };
    }
}
