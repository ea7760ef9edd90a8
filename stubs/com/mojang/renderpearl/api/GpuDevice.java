// Stand-in for Minecraft's com.mojang.renderpearl.api.GpuDevice (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api;

import com.mojang.renderpearl.api.commands.CommandEncoder;

public class GpuDevice {
    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }
}
