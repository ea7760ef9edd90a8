/*
 * Generates a setter for OptionInstance's value field, storing the value directly without calling
 * any of OptionInstance's own methods.
 */
package dev.guizhou.mixin.client;

import net.minecraft.client.OptionInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(OptionInstance.class)
public interface OptionInstanceAccessor<T> {
    @Accessor("value")
    void guizhouware$setValue(T value);
}
