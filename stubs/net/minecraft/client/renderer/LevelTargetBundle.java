// Stand-in for Minecraft's net.minecraft.client.renderer.LevelTargetBundle (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public class LevelTargetBundle {
    public static final Identifier ENTITY_OUTLINE_TARGET_ID = Identifier.fromNamespaceAndPath("minecraft", "entity_outline");
}
