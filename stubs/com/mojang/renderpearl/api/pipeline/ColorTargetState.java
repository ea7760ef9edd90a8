// Stand-in for Minecraft's com.mojang.renderpearl.api.pipeline.ColorTargetState (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.pipeline;

public class ColorTargetState {
}
