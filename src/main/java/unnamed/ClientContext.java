/*
 * Gives every implementing type the same Minecraft client instance and one shared EventBus, both
 * held as implicitly static final interface constants.
 */
package unnamed;

import dev.guizhou.event.system.EventBus;

import net.minecraft.client.Minecraft;

public interface ClientContext {
    Minecraft minecraft = Minecraft.getInstance();
    EventBus eventBus = new EventBus();
}
