// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientSuggestionProvider (host program, not served): only the members this mod calls.
package net.minecraft.client.multiplayer;

public class ClientSuggestionProvider {
}
