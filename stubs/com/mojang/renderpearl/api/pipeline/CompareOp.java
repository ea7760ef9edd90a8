// Stand-in for Minecraft's com.mojang.renderpearl.api.pipeline.CompareOp (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.pipeline;

public enum CompareOp {
    ALWAYS_PASS,
    GREATER_THAN
}
