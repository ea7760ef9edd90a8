// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (host program, not served): only the members this mod calls.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
