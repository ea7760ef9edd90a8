/*
 * Reports whether the local player's bounding box overlaps any block collision shape, or false
 * when no player or world is loaded.
 */
package unnamed;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

public final class PlayerCollision {
    public static boolean isCollidingWithBlock() {
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        Level world = client.level;
        if (player == null || world == null) {
            return false;
        }
        return world.getBlockCollisions(player, player.getBoundingBox()).iterator().hasNext();
    }
}
