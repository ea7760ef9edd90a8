// Stand-in for Minecraft's net.minecraft.util.Util (host program, not served): only the members this mod calls.
package net.minecraft.util;

public class Util {
    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
