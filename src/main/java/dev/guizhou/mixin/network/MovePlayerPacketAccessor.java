package dev.guizhou.mixin.network;

import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor to write the {@code onGround} flag on a vanilla
 * {@link ServerboundMovePlayerPacket}.
 */
@Mixin(ServerboundMovePlayerPacket.class)
public interface MovePlayerPacketAccessor {

    @Mutable
    @Accessor("onGround")
    void guizhouware$setOnGround(boolean onGround);
}
