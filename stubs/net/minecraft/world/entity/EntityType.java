// Stand-in for Minecraft's net.minecraft.world.entity.EntityType (host program, not served): only the members this mod calls.
package net.minecraft.world.entity;

public class EntityType<T> {
}
