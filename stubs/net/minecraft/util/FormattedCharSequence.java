// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence (host program, not served): only the members this mod calls.
package net.minecraft.util;

public interface FormattedCharSequence {
    boolean accept(FormattedCharSink sink);
}
