// Stand-in for Minecraft's com.mojang.renderpearl.api.pipeline.ShaderType (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.pipeline;

public enum ShaderType {
    VERTEX,
    FRAGMENT
}
