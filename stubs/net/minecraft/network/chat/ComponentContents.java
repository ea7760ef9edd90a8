// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents (host program, not served): only the members this mod calls.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
