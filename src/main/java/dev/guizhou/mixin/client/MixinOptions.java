/*
 * Replaces the int constant 110 in the Options constructor with 160, every time the constructor
 * runs, regardless of any setting or module state.
 */
package dev.guizhou.mixin.client;

import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(Options.class)
public class MixinOptions {

    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 110))
    private int guizhouware$raiseFovCap(int original) {
        return 160;
    }
}
