// Stand-in for Minecraft's net.minecraft.world.entity.EntityTypes (host program, not served): only the members this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public class EntityTypes {
    public static final EntityType<Player> PLAYER = new EntityType<>();
}
