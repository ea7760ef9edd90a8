// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (host program, not served): only the members this mod calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    /**
     * This is a plain menu here, while in the game it is an InventoryMenu bound to the player's
     * inventory.
     */
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private final Inventory inventory = new Inventory();
    private final GameProfile gameProfile;

    public Player(Level level, GameProfile gameProfile) {
        super(level);
        this.gameProfile = gameProfile;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }
}
