// Stand-in for Minecraft's net.minecraft.core.component.DataComponents (host program, not served): only the members this mod calls.
package net.minecraft.core.component;

import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.KineticWeapon;
import net.minecraft.world.item.component.UseEffects;

public class DataComponents {
    /**
     * Minecraft builds each component type with codecs and registers it; these are bare,
     * unregistered objects.
     */
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>();
    public static final DataComponentType<KineticWeapon> KINETIC_WEAPON = new DataComponentType<>();
    public static final DataComponentType<AttackRange> ATTACK_RANGE = new DataComponentType<>();
    public static final DataComponentType<UseEffects> USE_EFFECTS = new DataComponentType<>();
}
