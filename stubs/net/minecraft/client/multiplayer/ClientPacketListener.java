// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientPacketListener (host program, not served): only the members this mod calls.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockChangedAckPacket;

public class ClientPacketListener {
    public final List<PlayerInfo> listedPlayers = new ArrayList<>();
    private final Connection connection;

    public ClientPacketListener(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void send(Packet<?> packet) {
        connection.send(packet);
    }

    public Collection<PlayerInfo> getListedOnlinePlayers() {
        return listedPlayers;
    }

    /** The server acknowledged the client's block changes up to packet.sequence(); nothing to do here. */
    public void handleBlockChangedAck(ClientboundBlockChangedAckPacket packet) {
    }
}
