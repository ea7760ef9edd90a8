// Stand-in for Minecraft's net.minecraft.client.renderer.item.ItemStackRenderState (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.item;

public class ItemStackRenderState {
    public enum FoilType {
        NONE
    }
}
