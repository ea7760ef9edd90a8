// Stand-in for Minecraft's net.minecraft.client.multiplayer.MultiPlayerGameMode (host program, not served): only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

public class MultiPlayerGameMode {
    /**
     * A click in the player's inventory menu (slots 9-35 main, 36-44 hotbar): PICKUP swaps the
     * slot with the carried stack, SWAP swaps it with the hotbar slot the button names. No packet
     * is sent and stacks of one item are not merged.
     */
    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
        Inventory inventory = player.getInventory();
        int slot = slotId >= 36 ? slotId - 36 : slotId;
        ItemStack stack = inventory.getItem(slot);
        if (clickType == ClickType.SWAP) {
            inventory.setItem(slot, inventory.getItem(button));
            inventory.setItem(button, stack);
        } else {
            inventory.setItem(slot, player.containerMenu.getCarried());
            player.containerMenu.setCarried(stack);
        }
    }
}
