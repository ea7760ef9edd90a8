// Stand-in for Minecraft's net.minecraft.client.gui.components.PlainTextButton (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class PlainTextButton extends Button {
    public PlainTextButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message, onPress);
    }
}
