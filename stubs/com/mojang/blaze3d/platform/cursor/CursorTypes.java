// Stand-in for Minecraft's com.mojang.blaze3d.platform.cursor.CursorTypes (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.platform.cursor;

public class CursorTypes {
    public static final CursorType POINTING_HAND = new CursorType();
}
