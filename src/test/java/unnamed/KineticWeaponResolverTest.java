/*
 * Checks that KineticWeaponResolver gives a sword the spear profile named by an id in its custom
 * data, and gives null for an untagged sword or when the same tag sits on a diamond sword.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

import org.junit.jupiter.api.Test;

class KineticWeaponResolverTest {

    /** The id key is a hidden string, which yields "". 1299 is the iron spear. */
    private static ItemStack tagged(Item sword) {
        ItemStack stack = new ItemStack(sword);
        CompoundTag tag = new CompoundTag();
        tag.putInt("", 1299);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return stack;
    }

    @Test
    void swordTaggedWithSpearIdGetsThatSpearsProfile() {
        // An iron sword tagged with the iron spear's id.
        KineticWeaponResolver.SpearProfile profile = KineticWeaponResolver.resolve(tagged(Items.IRON_SWORD));
        assertNotNull(profile);
        // assertSame: the profile hands back the spear's own kinetic and use-effect component
        // objects.
        assertSame(Items.IRON_SPEAR.components().get(DataComponents.KINETIC_WEAPON), profile.kinetic());
        assertSame(Items.IRON_SPEAR.components().get(DataComponents.USE_EFFECTS), profile.effects());
    }

    @Test
    void untaggedOrMismatchedSwordGetsNone() {
        assertNull(KineticWeaponResolver.resolve(new ItemStack(Items.IRON_SWORD)));
        // The same tag on a diamond sword gives null, so the result depends on the stack's item as
        // well as the stored id.
        assertNull(KineticWeaponResolver.resolve(tagged(Items.DIAMOND_SWORD)));
    }
}
