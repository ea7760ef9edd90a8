/*
 * Derives spear combat components for a sword whose custom data marks it as a spear, so callers
 * can treat it like the matching spear item. resolve reads SpearCompat.isEnabled and delegates to
 * resolveCached. resolveCached skips stacks that already carry a kinetic weapon component and
 * caches results per CustomData instance. buildProfile reads a spear id from the custom tag and
 * maps it to the spear of the same material. It takes that spear's default kinetic weapon, attack
 * range and use effects, and replaces any of them with overrides decoded from the tag. Every
 * failed step yields null.
 */
package unnamed;

import app.verify.SealedPool;

import java.util.IdentityHashMap;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.AttackRange;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.KineticWeapon;
import net.minecraft.world.item.component.UseEffects;

public final class KineticWeaponResolver {
    /**
     * Holds the three components that stand in for a spear. All three are non-null when
     * buildProfile creates one.
     */
    public static final record SpearProfile(KineticWeapon kinetic, AttackRange range, UseEffects effects) {
    }

    /**
     * The item is stored because the key is only the CustomData object. A hit counts only when the
     * stack's item is still the same.
     */
    private static final record CacheEntry(Item item, SpearProfile profile) {
    }

    // Keyed by identity of the stack's custom data; cleared entirely once it grows too large.
    private static final IdentityHashMap<CustomData, CacheEntry> profileCache = new IdentityHashMap<>();

    public static SpearProfile resolve(ItemStack itemStack) {
        return KineticWeaponResolver.resolveCached(itemStack, SpearCompat.isEnabled());
    }

    /**
     * Synchronized because the shared IdentityHashMap has no locking of its own. Returns null when
     * disabled, for a null or empty stack, for a stack that already has KINETIC_WEAPON, or when
     * the stack has no custom data.
     */
    static synchronized SpearProfile resolveCached(ItemStack itemStack, boolean enabled) {
        if (enabled && itemStack != null && !itemStack.isEmpty() && !itemStack.has(DataComponents.KINETIC_WEAPON)) {
            CustomData customData = itemStack.get(DataComponents.CUSTOM_DATA);
            if (customData == null) {
                return null;
            }
            // The lookup is by identity, so an equal but distinct CustomData misses and is
            // rebuilt. Null profiles are cached too, so a plain sword is not reparsed on each
            // call.
            CacheEntry cached = profileCache.get(customData);
            if (cached != null && cached.item() == itemStack.getItem()) {
                return cached.profile();
            }
            SpearProfile spearProfile = KineticWeaponResolver.buildProfile(itemStack, customData.copyTag());
            // Clearing at 64 keeps the map at no more than 64 entries. For example, a 65th
            // distinct key first empties the map, which then holds only that key.
            if (profileCache.size() >= 64) {
                profileCache.clear();
            }
            profileCache.put(customData, new CacheEntry(itemStack.getItem(), spearProfile));
            return spearProfile;
        }
        return null;
    }

    // Maps a sword tagged with a spear id to that spear's components, applying any overrides from the tag.
    private static SpearProfile buildProfile(ItemStack itemStack, CompoundTag customTag) {
        // A missing top-level int gives -1. The code then falls back to a nested compound, but
        // only when its string field equals pool entry 82.
        int spearId = customTag.getInt(SealedPool.decrypt(79)).orElse(-1);
        if (spearId == -1) {
            CompoundTag nestedTag = customTag.getCompound(SealedPool.decrypt(80)).orElse(null);
            if (nestedTag != null && nestedTag.getString(SealedPool.decrypt(81)).orElse("").equals(SealedPool.decrypt(82))) {
                spearId = nestedTag.getInt("id").orElse(-1);
            }
        }
        // The id must match the sword's material. For example, 1299 on an iron sword gives the
        // iron spear, while 1299 on a diamond sword gives null, so the profile is null.
        Item spear = switch (spearId) {
            case 1297 -> itemStack.is(Items.STONE_SWORD) ? Items.STONE_SPEAR : null;
            case 1296 -> itemStack.is(Items.WOODEN_SWORD) ? Items.WOODEN_SPEAR : null;
            case 1298 -> itemStack.is(Items.COPPER_SWORD) ? Items.COPPER_SPEAR : null;
            case 1299 -> itemStack.is(Items.IRON_SWORD) ? Items.IRON_SPEAR : null;
            case 1300 -> itemStack.is(Items.GOLDEN_SWORD) ? Items.GOLDEN_SPEAR : null;
            case 1301 -> itemStack.is(Items.DIAMOND_SWORD) ? Items.DIAMOND_SPEAR : null;
            case 1302 -> itemStack.is(Items.NETHERITE_SWORD) ? Items.NETHERITE_SPEAR : null;
            default -> null;
        };
        if (spear == null) {
            return null;
        }
        // The spear item's default components are the starting values that the overrides below may
        // replace.
        DataComponentMap components = spear.components();
        KineticWeapon kineticWeapon = components.get(DataComponents.KINETIC_WEAPON);
        AttackRange attackRange = components.get(DataComponents.ATTACK_RANGE);
        UseEffects useEffects = components.get(DataComponents.USE_EFFECTS);
        CompoundTag componentsTag = customTag.getCompound(SealedPool.decrypt(82)).orElse(null);
        if (componentsTag != null) {
            CompoundTag componentTag;
            // The override is copied before two keys are removed from it. If it is present but not
            // a compound, the result is null. A decode failure sets kineticWeapon to null, which
            // the final check turns into a null profile.
            if (componentsTag.contains(SealedPool.decrypt(83))) {
                componentTag = componentsTag.getCompound(SealedPool.decrypt(83)).map(CompoundTag::copy).orElse(null);
                if (componentTag == null) {
                    return null;
                }
                componentTag.remove(SealedPool.decrypt(84));
                componentTag.remove(SealedPool.decrypt(85));
                kineticWeapon = KineticWeapon.CODEC.parse(NbtOps.INSTANCE, componentTag).result().orElse(null);
            }
            if (componentsTag.contains(SealedPool.decrypt(86))) {
                componentTag = componentsTag.getCompound(SealedPool.decrypt(86)).map(CompoundTag::copy).orElse(null);
                if (componentTag == null) {
                    return null;
                }
                // Each value is duplicated under a second key name before decoding, and the
                // original keys stay in place.
                if (componentTag.contains(SealedPool.decrypt(87))) {
                    componentTag.put(SealedPool.decrypt(88), componentTag.get(SealedPool.decrypt(87)));
                }
                if (componentTag.contains(SealedPool.decrypt(89))) {
                    componentTag.put(SealedPool.decrypt(90), componentTag.get(SealedPool.decrypt(89)));
                }
                attackRange = AttackRange.CODEC.parse(NbtOps.INSTANCE, componentTag).result().orElse(null);
            }
            // Decoded straight from the stored element, with no copy, since nothing is removed
            // from it or added to it.
            if (componentsTag.contains(SealedPool.decrypt(91))) {
                useEffects = UseEffects.CODEC.parse(NbtOps.INSTANCE, componentsTag.get(SealedPool.decrypt(91))).result().orElse(null);
            }
        }
        // A missing default or a failed override on any of the three components rejects the whole
        // profile.
        if (kineticWeapon == null || attackRange == null || useEffects == null) {
            return null;
        }
        return new SpearProfile(kineticWeapon, attackRange, useEffects);
    }
}
