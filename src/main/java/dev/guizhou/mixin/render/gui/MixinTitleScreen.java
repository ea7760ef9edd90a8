/*
 * Replaces the title screen's layout and drawing whenever ModGate.isEnabled() is true. After
 * vanilla init adds its widgets, an extra background button is added and guizhouware$layout sorts
 * the visible widgets into a grid on a centered card or a right-aligned toolbar. The card geometry
 * and scale are stored in fields for the render hook. The render hook runs layout again every
 * frame, draws the backdrop, text, card and every widget itself, then cancels the vanilla render.
 * The key and label strings come from lazily linked constants that are cached per slot in
 * LinkedConstant.cells.
 */
package dev.guizhou.mixin.render.gui;

import dev.guizhou.features.gui.MenuBackground;
import dev.guizhou.features.gui.MenuBackgroundScreen;
import dev.guizhou.features.gui.MenuLoop;
import dev.guizhou.features.gui.MenuStorm;
import dev.guizhou.features.modules.client.ClickGuiModule;
import dev.guizhou.util.lang.ClientLanguage;
import dev.guizhou.util.render.ShadcnDraw;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import runtime.dyn.StringPoolDecoder;

import unnamed.ModGate;

/**
 * Redraws the title screen: a custom backdrop, a clock, a centered card that
 * holds the main menu buttons in a grid, and a small toolbar of icon buttons
 * in the top-right corner.
 */
@Mixin(TitleScreen.class)
public abstract class MixinTitleScreen extends Screen {

    /**
     * Needed only so the class can extend Screen; Mixin does not merge mixin constructors into
     * TitleScreen.
     */
    protected MixinTitleScreen(Component title) {
        super(title);
    }

    @Shadow
    private Component getMultiplayerDisabledReason() {
        throw new AssertionError();
    }

    /**
     * Built once from clockPattern(). If linking that pattern failed, get() throws the cached
     * LinkageError and class initialization fails.
     */
    @Unique
    private static final DateTimeFormatter GUIZHOUWARE$CLOCK =
            DateTimeFormatter.ofPattern(clockPattern(), Locale.ROOT);

    /**
     * Card bounds in screen pixels. Written by guizhouware$layout and read by the render hook, so
     * layout must run before drawing in each frame.
     */
    @Unique
    private float guizhouware$cardX;
    @Unique
    private float guizhouware$cardY;
    @Unique
    private float guizhouware$cardW;
    @Unique
    private float guizhouware$cardH;
    /**
     * Layout scale in the range 0.5 to 1.3. It stays 1 until the first layout.
     */
    @Unique
    private float guizhouware$scale = 1f;
    /**
     * Compared by identity to send this button to the toolbar, to give it a wider slot and to draw
     * it as a text label instead of an icon.
     */
    @Unique
    private Button guizhouware$backgroundButton;
    /**
     * Null until the first init. It is then chosen once at random and kept through later inits, so
     * the backdrop choice stays the same for this screen instance.
     */
    @Unique
    private Boolean guizhouware$coffee;

    /** Widgets placed in the top-right toolbar. */
    @Unique
    private final List<AbstractWidget> guizhouware$corner = new ArrayList<>();
    /** Order in which widgets were first seen; breaks ties when sorting the grid. */
    @Unique
    private final List<AbstractWidget> guizhouware$seen = new ArrayList<>();

    /**
     * Returns the translation key of a widget's message, or an empty string when the message is
     * not translatable.
     */
    @Unique
    private static String guizhouware$key(AbstractWidget button) {
        return button.getMessage().getContents() instanceof TranslatableContents t ? t.getKey() : "";
    }

    /**
     * Checks run in order and the first match wins: an exact match on the users key, then a
     * substring match for world, then for info, and GRID otherwise.
     */
    @Unique
    private static ShadcnDraw.Icon guizhouware$icon(String key) {
        String id = key.toLowerCase(Locale.ROOT);
        if (id.equals(usersKey())) {
            return ShadcnDraw.Icon.USERS;
        }
        if (id.contains(worldKeyPart())) {
            return ShadcnDraw.Icon.WORLD;
        }
        if (id.contains(infoKeyPart())) {
            return ShadcnDraw.Icon.INFO;
        }
        return ShadcnDraw.Icon.GRID;
    }

    /**
     * Lower ranks sort first. Unknown keys get 100, so the key from lastRankKey (1000) always
     * sorts after them. A different key whose hash collides with a listed case fails the equals
     * check and also gets 100. For example, the key equal to secondRankKey() hashes to 290166603
     * and gets 1.
     */
    @Unique
    private static int guizhouware$rank(String key) {
        // Keys are matched by hash first, then by their exact value.
        return switch (key.hashCode()) {
            case -1512779432 -> key.equals(firstRankKey()) ? 0 : 100;
            case 290166603 -> key.equals(secondRankKey()) ? 1 : 100;
            case 984894914 -> key.equals(usersKey()) ? 2 : 100;
            case 531619087 -> key.equals(fourthRankKey()) ? 3 : 100;
            case -1572091522 -> key.equals(lastRankKey()) ? 1_000 : 100;
            default -> 100;
        };
    }

    /**
     * A widget goes to the toolbar when its lowercased simple class name contains either icon
     * class part, or when its lowercased key contains the world or info part.
     */
    @Unique
    private static boolean guizhouware$iconButton(AbstractWidget button, String key) {
        String type = button.getClass().getSimpleName().toLowerCase(Locale.ROOT);
        if (type.contains(iconClassPart()) || type.contains(otherIconClassPart())) {
            return true;
        }
        String id = key.toLowerCase(Locale.ROOT);
        return id.contains(worldKeyPart()) || id.contains(infoKeyPart());
    }

    /**
     * Injected at TAIL, so the vanilla widgets already exist and layout can sort them together
     * with the new button.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void guizhouware$onInit(CallbackInfo ci) {
        if (!ModGate.isEnabled()) {
            return;
        }
        if (guizhouware$coffee == null) {
            guizhouware$coffee = ThreadLocalRandom.current().nextBoolean();
        }

        // The bounds here are placeholders; layout moves the button to the toolbar and sizes it to
        // at least 32 pixels wide.
        guizhouware$backgroundButton = addRenderableWidget(
                Button.builder(Component.literal(ClientLanguage.text("\u80cc\u666f")),
                                btn -> {
                                    // The minecraft field can be null, so the click does nothing
                                    // until it is set.
                                    if (this.minecraft != null) {
                                        this.minecraft.gui.setScreen(new MenuBackgroundScreen(this));
                                    }
                                })
                        .bounds(0, 0, 32, 16)
                        .build()
        );

        guizhouware$layout();
    }

    /** Arranges the menu buttons into a grid on the card and the rest into a top-right toolbar. */
    @Unique
    private void guizhouware$layout() {
        // The toolbar list is rebuilt on each call, so the same widget is never listed twice.
        guizhouware$corner.clear();
        List<AbstractWidget> present = new ArrayList<>();
        List<AbstractWidget> ordered = new ArrayList<>();
        for (GuiEventListener child : this.children()) {
            if (child instanceof AbstractWidget w) {
                present.add(w);
            }
        }
        // Drops widgets that are gone and appends new ones. A widget's index therefore records the
        // order in which it was first seen, and that order stays stable across frames.
        guizhouware$seen.retainAll(present);
        for (AbstractWidget w : present) {
            if (!guizhouware$seen.contains(w)) {
                guizhouware$seen.add(w);
            }
        }

        for (AbstractWidget button : present) {
            // Invisible widgets are neither placed nor listed, so they take no grid cell.
            if (!button.visible) {
                continue;
            }

            // Plain text buttons are parked in the top-left corner.
            if (button instanceof PlainTextButton) {
                button.setPosition(6, 6);
                continue;
            }

            String key = guizhouware$key(button);
            if (button != guizhouware$backgroundButton && !guizhouware$iconButton(button, key)) {
                ordered.add(button);
            } else {
                guizhouware$corner.add(button);
            }
        }

        // Sorts by rank, then by first-seen order. Two buttons with unknown keys both rank 100 and
        // keep the order in which they were first seen.
        ordered.sort(Comparator
                .comparingInt((AbstractWidget b) -> guizhouware$rank(guizhouware$key(b)))
                .thenComparingInt(guizhouware$seen::indexOf));

        ClickGuiModule module = ClickGuiModule.getInstance();
        // menuScale is a percentage, so 120 becomes 1.2. Values outside 0.6 to 1.5 are clamped,
        // and NaN or infinite values fall back to 1.
        float userScale = module == null ? 1f : module.menuScale.getValue().floatValue() / 100f;
        userScale = Float.isFinite(userScale) ? Math.clamp(userScale, 0.6f, 1.5f) : 1f;

        // Items are at least 1, so columns and rows are never zero even when the grid is empty. Up
        // to three items fill a single row, four to six use two columns, and more use three; for
        // example, 5 items give 2 columns and 3 rows.
        int items = Math.max(1, ordered.size());
        int columns = items <= 3 ? items : items <= 6 ? 2 : 3;
        int rows = (items + columns - 1) / columns;
        // Width is compared with a 780-pixel reference and height with 120 plus 24 per row. For
        // 854×480 with userScale 1 and 3 rows: min(854/780 = 1.095, 480/192 = 2.5) = 1.095.
        float fit = Math.min(userScale * this.width / 780f, this.height / (120f + rows * 24f));
        float scale = Math.clamp(fit, 0.5f, 1.3f);
        this.guizhouware$scale = scale;

        // Each size scales with the layout but has a floor. At scale 1.095 the values are gap 5,
        // pad 10, titleH 31 and footer 20.
        int gap = Math.max(4, Math.round(5 * scale));
        int pad = Math.max(8, Math.round(9 * scale));
        int titleH = Math.max(24, Math.round(28 * scale));
        int footer = Math.max(16, Math.round(18 * scale));
        int margin = 12;
        int contentW = Math.max(96, this.width - margin * 2);
        // The 48 floor applies before the division by columns, and the result is capped at 168. At
        // 854 wide with 2 columns: (830 − 20 − 5) / 2 = 402, which becomes 168.
        int cellW = Math.min(168, Math.max(48, contentW - pad * 2 - gap * Math.max(0, columns - 1)) / columns);
        int cellH = Math.max(14, Math.round(18 * scale));

        // Cells shrink only when the grid would be taller than height minus 36, and never below
        // 14. A very short screen can therefore still overflow.
        int minH = cellH + titleH + footer;
        int desired = Math.max(minH, this.height - 36);
        int usable = desired - titleH - footer - gap * Math.max(0, rows - 1);
        if (titleH + rows * cellH + gap * Math.max(0, rows - 1) + footer > desired) {
            cellH = Math.max(14, usable / rows);
        }
        int cardH = titleH + rows * cellH + gap * Math.max(0, rows - 1) + footer;
        // Continuing the example with cellH 20 and 3 rows: cardH = 31 + 60 + 10 + 20 = 121 and
        // cardW = 2 × 168 + 5 + 20 = 361.
        int cardW = Math.min(contentW, columns * cellW + gap * Math.max(0, columns - 1) + pad * 2);

        this.guizhouware$cardW = cardW;
        this.guizhouware$cardH = cardH;
        // Centered horizontally: round(246.5) = 247. The vertical position is clamped between 22
        // and 16 above the bottom edge; a card too tall to fit is pinned at 22. Here (480 − 121) /
        // 2 = 179.5, which rounds to 180.
        this.guizhouware$cardX = Math.round((this.width - cardW) / 2f);
        this.guizhouware$cardY = Math.round(Math.clamp(
                (this.height - cardH) / 2f, 22,
                Math.max(22, this.height - cardH - 16)));

        int originX = Math.round(this.guizhouware$cardX + pad);
        int originY = Math.round(this.guizhouware$cardY + titleH);
        // Cells are filled row by row, left to right.
        for (int i = 0; i < ordered.size(); i++) {
            int column = i % columns;
            int row = i / columns;
            ordered.get(i).setRectangle(cellW, cellH,
                    originX + column * (cellW + gap),
                    originY + row * (cellH + gap));
        }

        int right = this.width - 6;
        int top = 6;
        int size = Math.max(14, Math.round(16 * scale));
        // The loop walks backward while moving leftward, so the last toolbar widget sits at the
        // far right and the list order reads left to right, with 4 pixels between widgets.
        for (int i = this.guizhouware$corner.size() - 1; i >= 0; i--) {
            AbstractWidget button = this.guizhouware$corner.get(i);
            int w = button == this.guizhouware$backgroundButton ? Math.max(size, 32) : size;
            right -= w;
            button.setRectangle(w, size, right, top);
            right -= 4;
        }
    }

    /**
     * Runs at HEAD and cancels at the end, so the vanilla drawing is skipped whenever the gate is
     * on. Layout runs every frame so changes to visibility or the scale setting take effect at
     * once.
     */
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    private void guizhouware$render(GuiGraphicsExtractor graphics, int mouseX, int mouseY,
                                    float partialTick, CallbackInfo ci) {
        if (!ModGate.isEnabled()) {
            return;
        }
        guizhouware$layout();
        float s = this.guizhouware$scale;
        // Solid base fill under the backdrop.
        graphics.fill(0, 0, this.width, this.height, 0xFF08080A);
        // A custom background gets a dark overlay. Otherwise MenuLoop is tried only when coffee is
        // true, and MenuStorm is drawn when coffee is false or MenuLoop returns false.
        if (MenuBackground.draw(graphics, this.width, this.height)) {
            graphics.fill(0, 0, this.width, this.height, 0x66000000);
        } else if (!Boolean.TRUE.equals(guizhouware$coffee) || !MenuLoop.draw(graphics, this.width, this.height)) {
            MenuStorm.draw(graphics, this.width, this.height, partialTick);
        }

        // A null banner means no announcement line is drawn.
        String announcement = MenuBackground.banner();
        if (announcement != null) {
            ShadcnDraw.textCentered(graphics, announcement, this.width / 2f, 16f, 7f, 400, 0xFFF2C14C);
        }

        ClickGuiModule module = ClickGuiModule.getInstance();
        String watermark = module == null ? "" : module.menuWatermark.getValue().trim();
        if (!watermark.isEmpty()) {
            // The watermark size is the smaller of 20% of the height and a width-based value. For
            // 854×480 and a 5-character watermark: min(96, 854 × 0.9 / 5 × 1.6 ≈ 246) = 96. It is
            // drawn faintly, shifted up from the center.
            float tagSize = Math.min(this.height * 0.20f,
                    this.width * 0.90f / Math.max(1, watermark.length()) * 1.6f);
            ShadcnDraw.textCentered(graphics, watermark.toUpperCase(Locale.ROOT),
                    this.width / 2f, this.height / 2f - tagSize * 0.55f, tagSize, 700,
                    0x16FFFFFF);
        }

        // The time is formatted again on every frame, so the clock stays current without extra
        // state.
        String time = LocalDateTime.now().format(GUIZHOUWARE$CLOCK);
        ShadcnDraw.textCentered(graphics, time, this.width / 2f, 6f, 6.5f, 600, 0xC8FFFFFF);

        float cx = this.guizhouware$cardX;
        float cy = this.guizhouware$cardY;
        float cw = this.guizhouware$cardW;
        float ch = this.guizhouware$cardH;
        ShadcnDraw.round(graphics, cx, cy, cw, ch, 3.0f * s, 0xB00E0E11);
        ShadcnDraw.outline(graphics, cx, cy, cw, ch, 3.0f * s, 1f, 0x26FFFFFF);

        float headerSize = 13f * s;
        // The header is centered by measuring its width, because it is drawn with text rather than
        // textCentered.
        float headerW = ShadcnDraw.width(cardTitle(), headerSize, 700);
        ShadcnDraw.text(graphics, cardTitle(), cx + (cw - headerW) / 2f,
                cy + 8f * s, headerSize, 700, 0xFFFFFFFF);

        // An empty notice setting falls back to a translated prefix followed by the player's name.
        String notice = module == null ? "" : module.menuNotice.getValue().trim();
        if (notice.isEmpty()) {
            notice = ClientLanguage.text(noticePrefixKey()) + Minecraft.getInstance().getUser().getName();
        }
        float footerSize = 7.5f * s;
        // The notice is trimmed to the card width minus 16 × s so it stays inside the card.
        ShadcnDraw.textCentered(graphics, ShadcnDraw.fit(notice, cw - 16f * s, footerSize),
                cx + cw / 2f, cy + ch - 15f * s, footerSize,
                400, 0xB4FFFFFF);

        // The vanilla render is cancelled, so every visible widget has to be drawn here. Plain
        // text buttons get small, dim text that brightens on hover.
        for (GuiEventListener child : this.children()) {
            if (!(child instanceof AbstractWidget widget) || !widget.visible) {
                continue;
            }
            if (widget instanceof PlainTextButton) {
                ShadcnDraw.text(graphics, ShadcnDraw.fit(widget.getMessage().getString(), this.width * 0.35f, 5.5f),
                        widget.getX(), widget.getY() + 2, 5.5f, 400,
                        widget.isMouseOver(mouseX, mouseY) ? 0x90FFFFFF : 0x40FFFFFF);
                continue;
            }
            guizhouware$button(graphics, widget, mouseX, mouseY, s);
        }

        // The footer hint sits 10 pixels above the bottom-left corner.
        ShadcnDraw.text(graphics, footerHint(), 6f, this.height - 10, 6f, 0x80FFFFFF);
        // Without this cancel, the vanilla title screen would also draw over the custom screen.
        ci.cancel();
    }

    /**
     * inToolbar is true for widgets in the toolbar list, which are drawn as an icon or the
     * background label with a tooltip. Grid widgets are drawn with their fitted message text.
     */
    @Unique
    private void guizhouware$button(GuiGraphicsExtractor graphics, AbstractWidget button,
                                    int mouseX, int mouseY, float s) {
        boolean hover = button.isMouseOver(mouseX, mouseY);
        boolean focus = button.isFocused();
        float x = button.getX();
        float y = button.getY();
        float w = button.getWidth();
        float h = button.getHeight();
        boolean inToolbar = this.guizhouware$corner.contains(button);

        // Inactive widgets get the faintest fill, and a hovered widget gets a light fill instead
        // of a dark one.
        int fill = !button.active
                ? 0x20000000
                : hover ? 0x2CFFFFFF : 0x38000000;
        // Hover or focus gives the brightest outline. Idle toolbar widgets get a dimmer outline
        // than idle grid widgets.
        int line = !button.active
                ? 0x30FFFFFF
                : hover || focus ? 0xE6FFFFFF : inToolbar ? 0x40FFFFFF : 0x8CFFFFFF;
        graphics.fill(Math.round(x), Math.round(y), Math.round(x + w), Math.round(y + h), fill);
        ShadcnDraw.outline(graphics, x, y, w, h, 0f, 1f, line);

        int tint = !button.active ? 0x60FFFFFF : hover || focus ? 0xFFFFFFFF : 0xDCFFFFFF;
        // Toolbar widgets show no message text, so the message appears as a tooltip on hover or
        // focus.
        if (inToolbar) {
            if (button == this.guizhouware$backgroundButton) {
                ShadcnDraw.textCentered(graphics, ClientLanguage.text("\u80cc\u666f"), x + w / 2f, y + (h - 7f) / 2f,
                        7f, 400, tint);
            } else {
                // The icon takes 62% of the smaller side and is centered in the widget.
                float size = Math.min(w, h) * 0.62f;
                ShadcnDraw.icon(graphics, guizhouware$icon(guizhouware$key(button)),
                        x + (w - size) / 2f, y + (h - size) / 2f, size, tint);
            }
            if (hover || focus) {
                graphics.setTooltipForNextFrame(button.getMessage(), mouseX, mouseY);
            }
        } else {
            // The label is fitted to the widget width minus 6 and centered vertically, with a
            // half-pixel nudge.
            float size = 7.5f * s;
            ShadcnDraw.textCentered(graphics, ShadcnDraw.fit(button.getMessage().getString(), w - 6f, size),
                    x + w / 2f, y + (h - size) / 2f + 0.5f, size, 400, tint);
        }

        // Any inactive widget that is hovered or focused shows the multiplayer disabled reason,
        // but only when that reason is not null.
        if (!button.active && (hover || focus)) {
            Component reason = getMultiplayerDisabledReason();
            if (reason != null) {
                graphics.setTooltipForNextFrame(reason, mouseX, mouseY);
            }
        }
    }

    /**
     * While ModGate is on, the click returns the result of Screen.mouseClicked, so TitleScreen's
     * own mouseClicked body never runs. While it is off, the vanilla click runs.
     */
    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void guizhouware$click(MouseButtonEvent event, boolean doubleClick,
                                   CallbackInfoReturnable<Boolean> cir) {
        if (!ModGate.isEnabled()) {
            return;
        }
        cir.setReturnValue(super.mouseClicked(event, doubleClick));
    }

    /**
     * Slot 0 holds the clock pattern. The first call links the value through decoder() and caches
     * either the string or the LinkageError, and later calls return or rethrow that same result.
     */
    private static String clockPattern() {
        LinkedConstant linked = LinkedConstant.cells.get(0);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(0,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 319), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(0, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 1 holds a handle to StringPoolDecoder.s with the type from decoderType(). A reflective
     * failure is turned into a LinkageError by failure() and cached like any other error.
     */
    private static MethodHandle decoder() {
        LinkedConstant linked = LinkedConstant.cells.get(1);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(1,
                        MethodHandles.lookup().findStatic(StringPoolDecoder.class, "s", decoderType()), null);
            } catch (ReflectiveOperationException error) {
                linked = LinkedConstant.keep(1, null, LinkedConstant.failure(error));
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The type is (Lookup, String, Class, int) returning String, which matches the arguments that
     * every constant accessor passes.
     */
    private static MethodType decoderType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, Class.class, int.class};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Slot 2 holds this value. It is matched exactly in guizhouware$icon and ranked 2 in
     * guizhouware$rank.
     */
    private static String usersKey() {
        LinkedConstant linked = LinkedConstant.cells.get(2);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(2,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 308), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(2, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 3 holds this value. It is matched as a substring for the WORLD icon and to place a
     * widget in the toolbar.
     */
    private static String worldKeyPart() {
        LinkedConstant linked = LinkedConstant.cells.get(3);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(3,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 309), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(3, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 4 holds this value. It is matched as a substring for the INFO icon and to place a
     * widget in the toolbar.
     */
    private static String infoKeyPart() {
        LinkedConstant linked = LinkedConstant.cells.get(4);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(4,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 310), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(4, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 5 holds the key that ranks 1000, which puts that button last in the grid.
     */
    private static String lastRankKey() {
        LinkedConstant linked = LinkedConstant.cells.get(5);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(5,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 314), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(5, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 6 holds the key that ranks 0, which puts that button first in the grid.
     */
    private static String firstRankKey() {
        LinkedConstant linked = LinkedConstant.cells.get(6);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(6,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 311), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(6, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 7 holds the key that ranks 1.
     */
    private static String secondRankKey() {
        LinkedConstant linked = LinkedConstant.cells.get(7);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(7,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 312), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(7, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 8 holds the key that ranks 3.
     */
    private static String fourthRankKey() {
        LinkedConstant linked = LinkedConstant.cells.get(8);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(8,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 313), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(8, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 9 holds a part of a class name that sends a widget to the toolbar.
     */
    private static String iconClassPart() {
        LinkedConstant linked = LinkedConstant.cells.get(9);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(9,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 315), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(9, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 10 holds a second class-name part that is checked alongside iconClassPart().
     */
    private static String otherIconClassPart() {
        LinkedConstant linked = LinkedConstant.cells.get(10);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(10,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 316), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(10, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 11 holds the header text drawn at the top of the card. It is read twice per frame, but
     * it is linked only once.
     */
    private static String cardTitle() {
        LinkedConstant linked = LinkedConstant.cells.get(11);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(11,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 9), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(11, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 12 holds the language key for the prefix of the fallback notice.
     */
    private static String noticePrefixKey() {
        LinkedConstant linked = LinkedConstant.cells.get(12);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(12,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 317), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(12, null, error);
            }
        }
        return (String) linked.get();
    }

    /**
     * Slot 13 holds the hint drawn in the bottom-left corner.
     */
    private static String footerHint() {
        LinkedConstant linked = LinkedConstant.cells.get(13);
        if (linked == null) {
            try {
                linked = LinkedConstant.keep(13,
                        LinkedConstant.constant(decoder(), MethodHandles.lookup(), "c", String.class, 318), null);
            } catch (LinkageError error) {
                linked = LinkedConstant.keep(13, null, error);
            }
        }
        return (String) linked.get();
    }

    /** Lazily linked value or linkage failure, cached per slot. */
    private static final class LinkedConstant {
        /**
         * Has 14 slots, one for each of indices 0 to 13 used by the accessors. A null slot means
         * the value has not been linked yet.
         */
        static final AtomicReferenceArray<LinkedConstant> cells = new AtomicReferenceArray<>(14);
        final Object value;
        final LinkageError error;

        LinkedConstant(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps the first result stored. When threads race, every caller reads back
         * the same value or error, even if a different result was computed.
         */
        static LinkedConstant keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new LinkedConstant(value, error));
            return cells.get(cell);
        }

        /**
         * A failed link rethrows the same cached error on every call and never tries to link
         * again.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap and requires a CallSite whose target type equals arguments[2].
         * Errors pass through unchanged, and any other Throwable is wrapped in a
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires at least two parameters with Lookup first. The result goes through an identity
         * handle typed by arguments[2], so a value of the wrong type throws a ClassCastException,
         * which is wrapped in a BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * A LinkageError cause is returned as is. Otherwise the exception type picks the matching
         * Error, with IncompatibleClassChangeError as the default. For example, a
         * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
         * exception.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets any Throwable be thrown without the caller having to
         * declare it.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
