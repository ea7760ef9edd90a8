// Stand-in for Minecraft's net.minecraft.client.gui.screens.ChatScreen (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() {
        super(Component.literal(""));
    }
}
