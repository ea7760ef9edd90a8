// Stand-in for Minecraft's com.mojang.blaze3d.platform.FramerateLimitTracker (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.platform;

public class FramerateLimitTracker {
}
