// Stand-in for Minecraft's net.minecraft.world.item.Items (host program, not served): only the members this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.item.component.KineticWeapon;
import net.minecraft.world.item.component.UseEffects;

public class Items {
    public static final Item AIR = register("air", new Item());
    /**
     * The swords are bare items here with no components, unlike the game's, which carry tool and
     * weapon data.
     */
    public static final Item WOODEN_SWORD = register("wooden_sword", new Item());
    public static final Item STONE_SWORD = register("stone_sword", new Item());
    public static final Item COPPER_SWORD = register("copper_sword", new Item());
    public static final Item IRON_SWORD = register("iron_sword", new Item());
    public static final Item GOLDEN_SWORD = register("golden_sword", new Item());
    public static final Item DIAMOND_SWORD = register("diamond_sword", new Item());
    public static final Item NETHERITE_SWORD = register("netherite_sword", new Item());
    public static final Item WOODEN_SPEAR = register("wooden_spear", spear());
    public static final Item STONE_SPEAR = register("stone_spear", spear());
    public static final Item COPPER_SPEAR = register("copper_spear", spear());
    public static final Item IRON_SPEAR = register("iron_spear", spear());
    public static final Item GOLDEN_SPEAR = register("golden_spear", spear());
    public static final Item DIAMOND_SPEAR = register("diamond_spear", spear());
    public static final Item NETHERITE_SPEAR = register("netherite_spear", spear());

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("minecraft", name), item);
    }

    /**
     * Spears get kinetic weapon, attack range and use effects components decoded from empty
     * compounds, so they carry none of the values the game gives these components.
     */
    private static Item spear() {
        Item item = new Item();
        item.components().set(DataComponents.KINETIC_WEAPON, new KineticWeapon(new CompoundTag()));
        item.components().set(DataComponents.ATTACK_RANGE, new AttackRange(new CompoundTag()));
        item.components().set(DataComponents.USE_EFFECTS, new UseEffects(new CompoundTag()));
        return item;
    }
}
