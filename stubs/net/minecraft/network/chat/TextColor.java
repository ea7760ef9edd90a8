// Stand-in for Minecraft's net.minecraft.network.chat.TextColor (host program, not served): only the members this mod calls.
package net.minecraft.network.chat;

public class TextColor {
    private final int value;

    public TextColor(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
