// Stand-in for Minecraft's net.minecraft.client.gui.components.PlayerTabOverlay (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class PlayerTabOverlay {
    Component header;
    Component footer;
}
