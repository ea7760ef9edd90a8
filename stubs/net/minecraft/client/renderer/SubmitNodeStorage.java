// Stand-in for Minecraft's net.minecraft.client.renderer.SubmitNodeStorage (host program, not served): only the members this mod calls. Draws nothing; it keeps the render type of each submitted model under its order (0 when submitted directly).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.gizmos.DrawableGizmoPrimitives;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.client.renderer.texture.UvMapping;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.joml.Quaternionf;

public class SubmitNodeStorage implements SubmitNodeCollector {
    public final Map<Integer, List<RenderType>> models;
    private final int order;

    public SubmitNodeStorage() {
        this(new TreeMap<>(), 0);
    }

    private SubmitNodeStorage(Map<Integer, List<RenderType>> models, int order) {
        this.models = models;
        this.order = order;
    }

    public OrderedSubmitNodeCollector order(int order) {
        return new SubmitNodeStorage(models, order);
    }

    /**
     * Only the render type is kept; model, state, pose and colors are dropped, unlike Minecraft,
     * which holds them to draw later.
     */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int packedLight,
                                int packedOverlay, int color, UvMapping atlasUVs, int outlineColor) {
        models.computeIfAbsent(order, o -> new ArrayList<>()).add(renderType);
    }

    /**
     * Like every submit method below, this discards its arguments, whereas Minecraft's storage
     * records each submission for rendering.
     */
    public void submitShadow(PoseStack poseStack, float radius, List<EntityRenderState.ShadowPiece> shadowPieces) {
    }

    public void submitNameTag(PoseStack poseStack, Vec3 nameTagAttachment, int offset, Component name, boolean seeThrough,
                              int packedLight, CameraRenderState cameraState) {
    }

    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow,
                           Font.DisplayMode displayMode, int packedLight, int color, int backgroundColor, int outlineColor) {
    }

    public void submitTextBackground(PoseStack poseStack, float x, float y, float width, float height, int color,
                                     Font.DisplayMode displayMode, int backgroundColor) {
    }

    public void submitFlame(PoseStack poseStack, EntityRenderState renderState, Quaternionf rotation) {
    }

    public void submitLeash(PoseStack poseStack, EntityRenderState.LeashState leashState) {
    }

    public <S> void submitCrumblingOverlay(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                                           int packedLight, int packedOverlay, int color,
                                           ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
    }

    public void submitMovingBlock(PoseStack poseStack, MovingBlockRenderState movingBlockRenderState, int packedOverlay) {
    }

    public void submitBlockModel(PoseStack poseStack, RenderType renderType, List<BlockStateModelPart> parts, int[] tintLayers,
                                 int color, int packedLight, int packedOverlay) {
    }

    public void submitBreakingBlockModel(PoseStack poseStack, List<BlockStateModelPart> parts, int progress, boolean prototype) {
    }

    public void submitShapeOutline(PoseStack poseStack, VoxelShape shape, RenderType renderType, int packedLight, float width,
                                   boolean translucent) {
    }

    public void submitItem(PoseStack poseStack, ItemDisplayContext displayContext, int packedLight, int packedOverlay,
                           int outlineColor, int[] tintLayers, ItemQuads quads, ItemStackRenderState.FoilType foilType) {
    }

    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, SubmitNodeCollector.CustomGeometryRenderer renderer) {
    }

    public void submitQuadParticleGroup(QuadParticleRenderState group) {
    }

    public void submitGizmoPrimitives(DrawableGizmoPrimitives.Group group, CameraRenderState cameraRenderState, boolean transparent) {
    }
}
