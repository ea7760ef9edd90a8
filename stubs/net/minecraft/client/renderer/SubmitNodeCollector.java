// Stand-in for Minecraft's net.minecraft.client.renderer.SubmitNodeCollector (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

public interface SubmitNodeCollector extends OrderedSubmitNodeCollector {
    OrderedSubmitNodeCollector order(int order);

    interface CustomGeometryRenderer {
    }
}
