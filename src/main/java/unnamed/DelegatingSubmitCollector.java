/*
 * Implements SubmitNodeCollector by forwarding each overridden call, with its arguments unchanged
 * and in the same order, to the collector given at construction. Nothing is filtered, reordered or
 * recorded, and the only state is the final delegate field. FrameHandle.wrapCollector creates one
 * around a non-null collector, so whoever receives the wrapper gets the wrapped collector's
 * behaviour.
 */
package unnamed;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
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

public final class DelegatingSubmitCollector implements SubmitNodeCollector {

    /**
     * The wrapped collector is never reassigned. The constructor does not null-check it, though
     * FrameHandle only passes non-null collectors.
     */
    private final SubmitNodeCollector delegate;

    public DelegatingSubmitCollector(SubmitNodeCollector delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the delegate's ordered collector itself, so anything submitted through the result
     * goes straight to the delegate and skips this wrapper.
     */
    @Override
    public OrderedSubmitNodeCollector order(int order) {
        return delegate.order(order);
    }
    @Override
    public void submitShadow(PoseStack poseStack, float radius, List<EntityRenderState.ShadowPiece> shadowPieces) {
        delegate.submitShadow(poseStack, radius, shadowPieces);
    }
    /**
     * The offset int and packedLight int sit in different positions. Both are forwarded
     * positionally, so swapping them would still compile and would only misplace or mislight the
     * tag.
     */
    @Override
    public void submitNameTag(
        PoseStack poseStack, Vec3 nameTagAttachment, int offset,
        Component name, boolean seeThrough, int packedLight, CameraRenderState cameraState
    ) {
        delegate.submitNameTag(poseStack, nameTagAttachment, offset, name, seeThrough, packedLight, cameraState);
    }
    /**
     * The four trailing ints are packedLight, color, backgroundColor and outlineColor, and the
     * delegate takes them in that order. Exchanging any two here would compile silently and change
     * colours or lighting instead of failing.
     */
    @Override
    public void submitText(
        PoseStack poseStack, float x, float y, FormattedCharSequence text,
        boolean dropShadow, Font.DisplayMode displayMode, int packedLight, int color,
        int backgroundColor, int outlineColor
    ) {
        delegate.submitText(poseStack, x, y, text, dropShadow, displayMode, packedLight, color, backgroundColor, outlineColor);
    }
    /**
     * Unlike submitText, color comes before displayMode and backgroundColor after it. The
     * forwarded call mirrors this signature exactly.
     */
    @Override
    public void submitTextBackground(
        PoseStack poseStack, float x, float y, float width, float height, int color,
        Font.DisplayMode displayMode, int backgroundColor
    ) {
        delegate.submitTextBackground(poseStack, x, y, width, height, color, displayMode, backgroundColor);
    }
    @Override
    public void submitFlame(PoseStack poseStack, EntityRenderState renderState, Quaternionf rotation) {
        delegate.submitFlame(poseStack, renderState, rotation);
    }
    @Override
    public void submitLeash(PoseStack poseStack, EntityRenderState.LeashState leashState) {
        delegate.submitLeash(poseStack, leashState);
    }
    /**
     * S is passed through untouched, so model and state keep the pairing the caller chose.
     */
    @Override
    public <S> void submitModel(
        Model<? super S> model, S state, PoseStack poseStack,
        RenderType renderType, int packedLight, int packedOverlay,
        int color, UvMapping atlasUVs, int outlineColor
    ) {
        delegate.submitModel(model, state, poseStack, renderType, packedLight, packedOverlay, color, atlasUVs, outlineColor);
    }
    /**
     * Uses the same generic pass-through as submitModel, with a crumbling overlay instead of UV
     * mapping and outline colour.
     */
    @Override
    public <S> void submitCrumblingOverlay(
        Model<? super S> model, S state, PoseStack poseStack,
        RenderType renderType, int packedLight, int packedOverlay,
        int color, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay
    ) {
        delegate.submitCrumblingOverlay(model, state, poseStack, renderType, packedLight, packedOverlay, color, crumblingOverlay);
    }
    @Override
    public void submitMovingBlock(PoseStack poseStack, MovingBlockRenderState movingBlockRenderState, int packedOverlay) {
        delegate.submitMovingBlock(poseStack, movingBlockRenderState, packedOverlay);
    }
    /**
     * tintLayers is forwarded by reference, as in submitItem. The ints follow color, packedLight,
     * packedOverlay order, which differs from submitModel's packedLight, packedOverlay, color.
     */
    @Override
    public void submitBlockModel(PoseStack poseStack, RenderType renderType, List<BlockStateModelPart> parts, int[] tintLayers, int color, int packedLight, int packedOverlay) {
        delegate.submitBlockModel(poseStack, renderType, parts, tintLayers, color, packedLight, packedOverlay);
    }
    /**
     * No range check is applied to progress here; any value reaches the delegate as given.
     */
    @Override
    public void submitBreakingBlockModel(PoseStack poseStack, List<BlockStateModelPart> parts, int progress, boolean prototype) {
        delegate.submitBreakingBlockModel(poseStack, parts, progress, prototype);
    }
    /**
     * The float width and the translucent flag are passed through as given.
     */
    @Override
    public void submitShapeOutline(PoseStack poseStack, VoxelShape shape, RenderType renderType, int packedLight, float width, boolean translucent) {
        delegate.submitShapeOutline(poseStack, shape, renderType, packedLight, width, translucent);
    }
    /**
     * The ints and the tintLayers array are passed on in their declared order. tintLayers is the
     * same array reference, not a copy.
     */
    @Override
    public void submitItem(PoseStack poseStack, ItemDisplayContext itemDisplayContext, int packedLight, int packedOverlay, int outlineColor, int[] tintLayers, ItemQuads itemQuads, ItemStackRenderState.FoilType foilType) {
        delegate.submitItem(poseStack, itemDisplayContext, packedLight, packedOverlay, outlineColor, tintLayers, itemQuads, foilType);
    }
    /**
     * The renderer callback is handed on and not invoked here, so any drawing it does happens
     * whenever the delegate runs it.
     */
    @Override
    public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, SubmitNodeCollector.CustomGeometryRenderer renderer) {
        delegate.submitCustomGeometry(poseStack, renderType, renderer);
    }
    /**
     * The particle group object itself is forwarded.
     */
    @Override
    public void submitQuadParticleGroup(QuadParticleRenderState group) {
        delegate.submitQuadParticleGroup(group);
    }
    /**
     * The transparent flag and camera state stay paired with the group as the caller supplied
     * them.
     */
    @Override
    public void submitGizmoPrimitives(DrawableGizmoPrimitives.Group group, CameraRenderState cameraRenderState, boolean transparent) {
        delegate.submitGizmoPrimitives(group, cameraRenderState, transparent);
    }
}
