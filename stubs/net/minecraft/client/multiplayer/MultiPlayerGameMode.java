// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode (host program, not served): only the members this mod calls.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
}
