// Stand-in for Minecraft's net.minecraft.client.model.EntityModel (host program, not served): only the members this mod calls.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public abstract class EntityModel<T extends EntityRenderState> extends Model<T> {
}
