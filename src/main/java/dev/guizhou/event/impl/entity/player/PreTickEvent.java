/*
 * An empty marker that EventBus posts at the start of every client tick.
 */
package dev.guizhou.event.impl.entity.player;

public record PreTickEvent() {
}
