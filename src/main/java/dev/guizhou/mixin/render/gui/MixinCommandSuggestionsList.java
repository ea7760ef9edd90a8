package dev.guizhou.mixin.render.gui;

import com.mojang.blaze3d.platform.cursor.CursorTypes;
import com.mojang.brigadier.suggestion.Suggestion;

import dev.guizhou.features.commands.ui.CommandInputStyle;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.phys.Vec2;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for {@link CommandSuggestions.SuggestionsList} to style the popup with
 * [CommandInputStyle] and handle hover selection.
 */
@Mixin(CommandSuggestions.SuggestionsList.class)
public abstract class MixinCommandSuggestionsList {

    @Shadow @Final private Rect2i rect;
    @Shadow @Final private String originalContents;
    @Shadow @Final private List<Suggestion> suggestionList;
    @Shadow private int offset;
    @Shadow private int current;
    @Shadow private Vec2 lastMouse;

    @Shadow
    public abstract void select(int index);

    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void guizhouware$render(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, CallbackInfo ci) {
        // Only popups opened for client-command text are taken over; the cancel means vanilla
        // draws none of this popup.
        if (!CommandInputStyle.isClientCommand(this.originalContents)) return;
        ci.cancel();

        // Runs before the rows are counted from the rect's height.
        CommandInputStyle.measurePopup(this.rect, this.suggestionList, guiGraphics.guiWidth());

        // Rows are 12 pixels tall; a 60-pixel rect shows at most 5 rows even with 8 suggestions.
        int renderedRows = Math.min(this.suggestionList.size(), this.rect.getHeight() / 12);

        // Handle hover selection.
        boolean mouseMoved = this.lastMouse.x != (float) mouseX || this.lastMouse.y != (float) mouseY;
        // Hover only changes the selection when the mouse actually moved, so a still pointer does
        // not undo keyboard selection.
        if (mouseMoved) {
            this.lastMouse = new Vec2((float) mouseX, (float) mouseY);
        }
        // Bounds are strict and stop at the last rendered row, so the edges and any space below
        // the rows do not select.
        boolean mouseInRect = mouseX > this.rect.getX() && mouseX < this.rect.getX() + this.rect.getWidth()
                && mouseY > this.rect.getY() && mouseY < this.rect.getY() + renderedRows * 12;
        if (mouseMoved && mouseInRect) {
            // 30 pixels below the top with offset 2 gives row 2 plus 2, which is entry 4.
            int mouseEntry = (mouseY - this.rect.getY()) / 12 + this.offset;
            if (mouseEntry >= 0 && mouseEntry < this.suggestionList.size()) {
                this.select(mouseEntry);
            }
        }

        CommandInputStyle.renderPopup(guiGraphics, this.rect, this.suggestionList,
                this.offset, renderedRows, this.current, this.originalContents);

        // Uses the full rect, unlike hover selection, so the hand cursor can show below the last
        // rendered row.
        if (this.rect.contains(mouseX, mouseY)) {
            guiGraphics.requestCursor(CursorTypes.POINTING_HAND);
        }
    }
}
