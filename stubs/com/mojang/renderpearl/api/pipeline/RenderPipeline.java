// Stand-in for Minecraft's com.mojang.renderpearl.api.pipeline.RenderPipeline (host program, not served): only the members this mod calls.
package com.mojang.renderpearl.api.pipeline;

import com.mojang.renderpearl.api.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.Identifier;

/**
 * Holds pipeline settings that the nested Builder writes straight into one shared instance, so
 * build hands back that same object and builder ignores the snippets passed to it; slot-indexed
 * setters pad the list with nulls up to the slot, so slot 2 on an empty list gives [null, null,
 * value].
 */
public class RenderPipeline {
    private Identifier location;
    private DepthStencilState depthStencilState;
    private boolean cull = true;
    private PolygonMode polygonMode = PolygonMode.FILL;
    private PrimitiveTopology primitiveTopology = PrimitiveTopology.TRIANGLES;
    private int pushConstantSize;
    private final Map<ShaderType, Identifier> shaders = new EnumMap<>(ShaderType.class);
    private final List<VertexFormat> vertexFormatBindings = new ArrayList<>();
    private final List<BindGroupLayout> bindGroupLayouts = new ArrayList<>();
    private final List<ColorTargetState> colorTargetStates = new ArrayList<>();

    public static Builder builder(Snippet... snippets) {
        return new Builder();
    }

    public boolean isCull() {
        return cull;
    }

    public PolygonMode getPolygonMode() {
        return polygonMode;
    }

    public PrimitiveTopology getPrimitiveTopology() {
        return primitiveTopology;
    }

    public int pushConstantSize() {
        return pushConstantSize;
    }

    public Map<ShaderType, Identifier> getShaders() {
        return shaders;
    }

    public List<VertexFormat> getVertexFormatBindings() {
        return vertexFormatBindings;
    }

    public List<BindGroupLayout> getBindGroupLayouts() {
        return bindGroupLayouts;
    }

    public List<ColorTargetState> getColorTargetStates() {
        return colorTargetStates;
    }

    public static class Snippet {
    }

    public static class Builder {
        private final RenderPipeline pipeline = new RenderPipeline();

        public Builder withLocation(Identifier location) {
            pipeline.location = location;
            return this;
        }

        public Builder withDepthStencilState(DepthStencilState state) {
            pipeline.depthStencilState = state;
            return this;
        }

        public Builder withCull(boolean cull) {
            pipeline.cull = cull;
            return this;
        }

        public Builder withPolygonMode(PolygonMode mode) {
            pipeline.polygonMode = mode;
            return this;
        }

        public Builder withPrimitiveTopology(PrimitiveTopology topology) {
            pipeline.primitiveTopology = topology;
            return this;
        }

        public Builder withPushConstantSize(int size) {
            pipeline.pushConstantSize = size;
            return this;
        }

        public Builder withVertexShader(Identifier shader) {
            pipeline.shaders.put(ShaderType.VERTEX, shader);
            return this;
        }

        public Builder withFragmentShader(Identifier shader) {
            pipeline.shaders.put(ShaderType.FRAGMENT, shader);
            return this;
        }

        public Builder withVertexBinding(int slot, VertexFormat format) {
            put(pipeline.vertexFormatBindings, slot, format);
            return this;
        }

        public Builder withBindGroupLayout(BindGroupLayout layout) {
            pipeline.bindGroupLayouts.add(layout);
            return this;
        }

        public Builder withColorTargetState(int slot, ColorTargetState state) {
            put(pipeline.colorTargetStates, slot, state);
            return this;
        }

        public Builder withUnusedColorTargetState(int slot) {
            put(pipeline.colorTargetStates, slot, null);
            return this;
        }

        public RenderPipeline build() {
            return pipeline;
        }

        private static <T> void put(List<T> list, int slot, T value) {
            while (list.size() <= slot) {
                list.add(null);
            }
            list.set(slot, value);
        }
    }
}
