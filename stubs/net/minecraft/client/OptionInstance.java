// Stand-in for Minecraft's net.minecraft.client.OptionInstance (host program, not served): only the members this mod calls.
package net.minecraft.client;

public class OptionInstance<T> {
    T value;
}
