// Stand-in for Minecraft's net.minecraft.client.gui.screens.TitleScreen (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    Component multiplayerDisabledReason;

    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    Component getMultiplayerDisabledReason() {
        return multiplayerDisabledReason;
    }
}
