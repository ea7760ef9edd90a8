// Stand-in for Fabric API's net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents (host program, not served): only the members this mod calls.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;

public final class ClientSendMessageEvents {
    /** A chat line goes to the server only if every listener allows it. */
    public static final Event<AllowChat> ALLOW_CHAT = new Event<>(listeners -> message -> listeners.stream().allMatch(l -> l.allowSendChatMessage(message)));

    @FunctionalInterface
    public interface AllowChat {
        boolean allowSendChatMessage(String message);
    }
}
