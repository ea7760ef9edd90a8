// Stand-in for Minecraft's com.mojang.renderpearl.api.vertex.VertexFormat (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.vertex;

public class VertexFormat {
}
