// Stand-in for Minecraft's net.minecraft.client.renderer.oit.OitPipelineSet (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.oit;

public class OitPipelineSet {
}
