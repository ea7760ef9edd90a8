// Stand-in for Minecraft's net.minecraft.network.chat.Style (host program, not served): only the members this mod calls.
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style(null);
    private final TextColor color;

    private Style(TextColor color) {
        this.color = color;
    }

    public TextColor getColor() {
        return color;
    }

    public Style withColor(int rgb) {
        return new Style(new TextColor(rgb & 0xFFFFFF));
    }
}
