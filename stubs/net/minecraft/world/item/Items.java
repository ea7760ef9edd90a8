// Stand-in for Minecraft's net.minecraft.world.item.Items (host program, not served): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.item.component.KineticWeapon;
import net.minecraft.world.item.component.UseEffects;

public class Items {
    public static final Item AIR = new Item();
    public static final Item WOODEN_SWORD = new Item();
    public static final Item STONE_SWORD = new Item();
    public static final Item COPPER_SWORD = new Item();
    public static final Item IRON_SWORD = new Item();
    public static final Item GOLDEN_SWORD = new Item();
    public static final Item DIAMOND_SWORD = new Item();
    public static final Item NETHERITE_SWORD = new Item();
    public static final Item WOODEN_SPEAR = spear();
    public static final Item STONE_SPEAR = spear();
    public static final Item COPPER_SPEAR = spear();
    public static final Item IRON_SPEAR = spear();
    public static final Item GOLDEN_SPEAR = spear();
    public static final Item DIAMOND_SPEAR = spear();
    public static final Item NETHERITE_SPEAR = spear();

    private static Item spear() {
        Item item = new Item();
        item.components().set(DataComponents.KINETIC_WEAPON, new KineticWeapon(new CompoundTag()));
        item.components().set(DataComponents.ATTACK_RANGE, new AttackRange(new CompoundTag()));
        item.components().set(DataComponents.USE_EFFECTS, new UseEffects(new CompoundTag()));
        return item;
    }
}
