// Stand-in for Minecraft's net.minecraft.network.chat.FontDescription (host program, not served): only the members this mod calls.
package net.minecraft.network.chat;

import net.minecraft.resources.Identifier;

public interface FontDescription {
    record Resource(Identifier id) implements FontDescription {
    }
}
