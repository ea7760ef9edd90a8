// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int cursorPosition;

    public EditBox(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        this.cursorPosition = value.length();
    }

    public int getCursorPosition() {
        return cursorPosition;
    }
}
