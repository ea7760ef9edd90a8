/*
 * Reshapes the player list overlay while TablistModule is enabled. getPlayerInfos is replaced by
 * the connection's listed players, filtered through shouldShow, sorted case-insensitively by
 * profile name and capped at 80. getNameForDisplay recolours enemies and friends with the module's
 * colours. When the module is missing or disabled, both methods keep their vanilla results.
 */
package dev.guizhou.mixin.client;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.render.TablistModule;

import java.awt.Color;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerTabOverlay.class)
public abstract class MixinPlayerTabOverlay {

    @Inject(method = "getPlayerInfos", at = @At("HEAD"), cancellable = true)
    private void guizhouware$filterPlayers(CallbackInfoReturnable<List<PlayerInfo>> cir) {
        // Assumes moduleManager is already non-null whenever the overlay asks for players.
        TablistModule module = GuizhouWare.moduleManager.getModule(TablistModule.class);
        if (module == null || !module.isEnabled()) return;

        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null) return;

        // The first toList makes a separate list of the listed players before filtering and
        // sorting.
        cir.setReturnValue(
                connection.getListedOnlinePlayers()
                        .stream()
                        .toList()
                        .stream()
                        .filter(module::shouldShow)
                        .sorted(Comparator.comparing(
                                info -> info.getProfile().name(),
                                String.CASE_INSENSITIVE_ORDER
                        ))
                        .limit(80)
                        .toList()
        );
    }

    @Inject(method = "getNameForDisplay", at = @At("RETURN"), cancellable = true)
    private void guizhouware$colorName(PlayerInfo info, CallbackInfoReturnable<Component> cir) {
        TablistModule module = GuizhouWare.moduleManager.getModule(TablistModule.class);
        if (module == null || !module.isEnabled()) return;

        String name = info.getProfile().name();
        if (name == null) return;

        Color color;

        // Enemy status is checked first, so a name on both lists gets the enemy colour. Players on
        // neither list keep the vanilla component.
        if (GuizhouWare.enemyManager.isEnemy(name))
            color = module.enemyColor.getValue();
        else if (GuizhouWare.friendManager.isFriend(name))
            color = module.friendColor.getValue();
        else
            return;

        // Drops the alpha byte, so 0x80FF0000 becomes 0xFF0000, leaving only the RGB part for the
        // style.
        int rgb = color.getRGB() & 0xFFFFFF;

        // Restyles a copy, so the component returned by vanilla is not modified in place.
        cir.setReturnValue(cir.getReturnValue().copy().withStyle(Style.EMPTY.withColor(rgb)));
    }
}
