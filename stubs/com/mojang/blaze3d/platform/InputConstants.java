// Stand-in for Minecraft's com.mojang.blaze3d.platform.InputConstants (host program, not served): only the members this mod calls; the keys held down are a set the host fills.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** GLFW codes of the keys held down now. */
    public static final Set<Integer> keysDown = new HashSet<>();

    public static boolean isKeyDown(Window window, int key) {
        return keysDown.contains(key);
    }
}
