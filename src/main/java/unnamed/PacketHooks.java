package unnamed;

import dev.guizhou.GuizhouWare;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;

/**
 * Listeners told about every packet the client sends. MixinConnectionSend calls fireSent; it may
 * run off the client thread.
 */
public final class PacketHooks {
    private static final List<Consumer<Packet<?>>> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(Consumer<Packet<?>> listener) {
        listeners.add(listener);
    }

    public static void fireSent(Packet<?> packet) {
        for (Consumer<Packet<?>> listener : listeners) {
            try {
                listener.accept(packet);
            } catch (RuntimeException e) {
                // A failing listener must not stop the packet from being sent.
                GuizhouWare.LOGGER.warn("Packet listener failed", e);
            }
        }
    }
}
