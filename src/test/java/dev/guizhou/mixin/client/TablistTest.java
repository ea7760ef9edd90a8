package dev.guizhou.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.authlib.GameProfile;

import dev.guizhou.TestClient;

import example.MixinHost;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.PlayerTabOverlay;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class TablistTest {
    @Test
    void listsRealPlayersByNameAndColoursFriendsAndEnemies() throws Exception {
        PlayerTabOverlay overlay = MixinHost.instance(MixinPlayerTabOverlay.class);
        Minecraft.getInstance().connection = new ClientPacketListener(null);
        for (String name : new String[] {"zoe", "Alice", "§7 filler", "bob", "Carl"}) {
            Minecraft.getInstance().connection.listedPlayers.add(new PlayerInfo(new GameProfile(null, name)));
        }
        TestClient.command("friend add Alice");
        TestClient.command("enemy add bob");
        TestClient.turn("Tablist", false);
        assertFalse(players(overlay).isCancelled());
        assertNull(color(overlay, "Alice"));

        TestClient.turn("Tablist", true);
        CallbackInfoReturnable<List<PlayerInfo>> list = players(overlay);
        assertEquals(List.of("Alice", "bob", "Carl", "zoe"),
                list.getReturnValue().stream().map(info -> info.getProfile().name()).toList());
        assertEquals(0x55FF55, color(overlay, "Alice"));
        assertEquals(0xFF5555, color(overlay, "bob"));
        assertNull(color(overlay, "Carl"));
    }

    private static CallbackInfoReturnable<List<PlayerInfo>> players(PlayerTabOverlay overlay) throws Exception {
        CallbackInfoReturnable<List<PlayerInfo>> cir = new CallbackInfoReturnable<>("getPlayerInfos", true);
        MixinHost.call(overlay, "guizhouware$filterPlayers", cir);
        return cir;
    }

    private static Integer color(PlayerTabOverlay overlay, String name) throws Exception {
        CallbackInfoReturnable<Component> cir = new CallbackInfoReturnable<>("getNameForDisplay", true, Component.literal(name));
        MixinHost.call(overlay, "guizhouware$colorName", new PlayerInfo(new GameProfile(null, name)), cir);
        var color = cir.getReturnValue().getStyle().getColor();
        return color == null ? null : color.getValue();
    }
}
