// Stand-in for Minecraft's net.minecraft.client.input.MouseButtonEvent (host program, not served): only the members this mod calls.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
