// Stand-in for Minecraft's net.minecraft.client.renderer.SubmitNodeStorage (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

public abstract class SubmitNodeStorage implements SubmitNodeCollector {
}
