// Stand-in for Minecraft's net.minecraft.client.Options (host program, not served): only the members this mod calls.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUp = new KeyMapping();
    public final KeyMapping keyDown = new KeyMapping();
    public final KeyMapping keyLeft = new KeyMapping();
    public final KeyMapping keyRight = new KeyMapping();
    public final KeyMapping keyJump = new KeyMapping();
    public final KeyMapping keyShift = new KeyMapping();
}
