// Stand-in for Minecraft's net.minecraft.client.renderer.PostChainConfig (host program, not served): only the members this mod calls.
package net.minecraft.client.renderer;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public record PostChainConfig(Map<Identifier, InternalTarget> internalTargets, List<Pass> passes) {
    public record Pass(Identifier vertexShaderId, Identifier fragmentShaderId, List<TargetInput> inputs,
                       Identifier outputTarget, Map<String, List<UniformValue>> uniforms) {
    }

    public record TargetInput(String samplerName, Identifier targetId, boolean useDepthBuffer, boolean bilinear) {
    }

    public record InternalTarget(Optional<Integer> width, Optional<Integer> height, boolean persistent, int clearColor) {
    }
}
