// Stand-in for Minecraft's net.minecraft.world.inventory.AbstractContainerMenu (host program, not served): only the members this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class AbstractContainerMenu {
    public int containerId;
    private ItemStack carried = ItemStack.EMPTY;

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }
}
