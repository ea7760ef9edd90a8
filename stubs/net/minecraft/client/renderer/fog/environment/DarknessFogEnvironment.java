// Stand-in for Minecraft's net.minecraft.client.renderer.fog.environment.DarknessFogEnvironment (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.fog.environment;

public class DarknessFogEnvironment {
}
