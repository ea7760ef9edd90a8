/*
 * Wraps font width measurement and text drawing so each call runs with a per-thread flag set,
 * which other code can read through isInGuard, and hands fallback execution to one shared
 * FallbackGuard built at class load.
 */
package unnamed;

import app.verify.SealedPool;

import dev.guizhou.GuizhouWare;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.FormattedCharSequence;

/**
 * 渲染安全包裹类
 * 
 * 功能：
 * 1. 统一包裹文本宽度计算与文本绘制，并标记当前线程处于包裹中
 * 2. 提供降级执行方案
 * 3. 可通过系统属性禁用
 */
public final class GuardedText {
    
    /**
     * Reads a boolean system property whose name is decrypted from the pool; it is false when the
     * property is absent, and when true the guard is built disabled.
     */
    private static final boolean debugMode = Boolean.getBoolean(SealedPool.decrypt(159));
    private static final FallbackGuard executor = new FallbackGuard(
        !debugMode,
        (message, throwable) -> GuizhouWare.LOGGER.warn(SealedPool.decrypt(158), message, throwable)
    );
    
    // 标记当前线程是否正在执行受保护的文本操作
    private static final ThreadLocal<Boolean> inGuard = ThreadLocal.withInitial(() -> false);
    
    static {
        if (debugMode) {
            GuizhouWare.LOGGER.info(SealedPool.decrypt(160));
        }
    }
    
    public static boolean isEnabled() {
        return executor.isEnabled();
    }
    
    public static boolean isInGuard() {
        return inGuard.get();
    }
    
    public static <T> T runOrFallback(String context, Supplier<T> primary, Supplier<T> fallback) {
        return executor.runOrFallback(context, primary, fallback);
    }
    
    /**
     * Saves and restores the previous flag rather than clearing it, so nested guarded calls keep
     * the outer flag true; finally restores it even when the operation throws.
     */
    private static <T> T runGuarded(Supplier<T> operation) {
        boolean wasInGuard = inGuard.get();
        inGuard.set(true);
        try {
            return operation.get();
        } finally {
            inGuard.set(wasInGuard);
        }
    }
    
    public static int getTextWidth(String text) {
        return runGuarded(() -> Minecraft.getInstance().font.width(text));
    }
    
    public static int getTextWidth(FormattedCharSequence text) {
        return runGuarded(() -> Minecraft.getInstance().font.width(text));
    }
    
    public static void drawText(GuiGraphicsExtractor graphics, String text, float x, float y, int color, boolean shadow) {
        runGuarded(() -> {
            // The int casts truncate float coordinates toward zero, so 3.9 becomes 3.
            graphics.text(Minecraft.getInstance().font, text, (int) x, (int) y, color, shadow);
            return null;
        });
    }
    
    public static void drawText(GuiGraphicsExtractor graphics, FormattedCharSequence text, float x, float y, int color, boolean shadow) {
        runGuarded(() -> {
            graphics.text(Minecraft.getInstance().font, text, (int) x, (int) y, color, shadow);
            return null;
        });
    }
}
