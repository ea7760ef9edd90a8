// Stand-in for Minecraft's net.minecraft.client.resources.model.geometry.ItemQuads (host program, not served): only the members this mod calls.
package net.minecraft.client.resources.model.geometry;

public class ItemQuads {
}
