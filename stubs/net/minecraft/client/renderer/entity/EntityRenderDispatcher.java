// Stand-in for Minecraft's net.minecraft.client.renderer.entity.EntityRenderDispatcher (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Camera;

public class EntityRenderDispatcher {
    public Camera camera = new Camera();
}
