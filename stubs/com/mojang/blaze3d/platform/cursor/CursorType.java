// Stand-in for Minecraft's com.mojang.blaze3d.platform.cursor.CursorType (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.platform.cursor;

public class CursorType {
}
