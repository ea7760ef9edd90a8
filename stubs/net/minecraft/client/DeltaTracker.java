// Stand-in for Minecraft's net.minecraft.client.DeltaTracker (host program, not served): only the members this mod calls.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
