// Stand-in for Fabric API's net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionContext (host program, not served): only the members this mod calls.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.LevelRenderer;

public record LevelExtractionContext(Camera camera, DeltaTracker deltaTracker, LevelRenderer levelRenderer) {
}
