// Stand-in for Minecraft's net.minecraft.util.FormattedCharSink (host program, not served): only the members this mod calls.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public interface FormattedCharSink {
    boolean accept(int position, Style style, int codePoint);
}
