// Stand-in for Minecraft's net.minecraft.client.gui.Gui (host program, not served): only the members this mod calls.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    private Screen screen;

    public ChatComponent getChat() {
        return chat;
    }

    public Screen screen() {
        return screen;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }
}
