// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (host program, not served): only the members this mod calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private InteractionHand usedHand;
    private float health = 20f;
    private boolean fallFlying;
    int noJumpDelay;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    /**
     * This only records the hand, while the game also starts the item's use timer. Nothing here
     * clears it, so isUsingItem stays true once set.
     */
    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
    }

    public boolean isUsingItem() {
        return usedHand != null;
    }

    public boolean isDeadOrDying() {
        return health <= 0f;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }
}
