/*
 * An empty marker that EventBus posts when the client leaves a server.
 */
package dev.guizhou.event.impl.network;

public record DisconnectEvent() {
}
