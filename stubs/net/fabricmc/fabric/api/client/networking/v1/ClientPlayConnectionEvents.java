// Stand-in for Fabric API's net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents (host program, not served): only the members this mod calls.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, client) -> listeners.forEach(l -> l.onPlayDisconnect(handler, client)));

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(ClientPacketListener handler, Minecraft client);
    }
}
