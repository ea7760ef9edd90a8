// Stand-in for Minecraft's net.minecraft.network.Connection (host program, not served): only the members this mod calls.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.protocol.Packet;

public class Connection {
    public final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) {
        sent.add(packet);
    }
}
