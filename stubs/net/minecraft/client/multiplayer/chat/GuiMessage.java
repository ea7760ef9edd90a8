// Stand-in for Minecraft's net.minecraft.client.multiplayer.chat.GuiMessage (host program, not served): only the members this mod calls.
package net.minecraft.client.multiplayer.chat;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;
import net.minecraft.util.FormattedCharSequence;

public record GuiMessage(int addedTime, Component content, MessageSignature signature) {
    public record Line(int addedTime, FormattedCharSequence content, boolean endOfEntry) {
    }
}
