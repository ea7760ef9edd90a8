// Stand-in for Fabric API's net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents (host program, not served): only the members this mod calls.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelExtractionEvents {
    public static final Event<EndExtraction> END_EXTRACTION = new Event<>(listeners -> context -> listeners.forEach(l -> l.endExtraction(context)));

    @FunctionalInterface
    public interface EndExtraction {
        void endExtraction(LevelExtractionContext context);
    }
}
