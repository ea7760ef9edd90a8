/*
 * Wires auto-saving into the client: each end-of-tick calls the config manager's autoSave, and
 * each ClientEvent that is not cancelled marks the config dirty, which starts the debounce timer.
 */
package unnamed;

import app.verify.SealedPool;

import dev.guizhou.GuizhouWare;
import dev.guizhou.event.impl.ClientEvent;
import dev.guizhou.event.system.Subscribe;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public final class ConfigAutoSaver extends Module {

    public void registerListeners() {
        eventBus.register(this, SealedPool.decrypt(7));
        ClientTickEvents.END_CLIENT_TICK.register(client -> GuizhouWare.configManager.autoSave());
    }

    @Subscribe(priority = -1000)
    private void onClient(ClientEvent event) {
        if (!event.isCancelled()) GuizhouWare.configManager.markDirty();
    }
}
