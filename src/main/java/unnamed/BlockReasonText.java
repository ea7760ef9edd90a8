/*
 * Returns a text explaining the first condition that blocks an action, or null when nothing blocks
 * it. The checks run in a fixed order: missing client state, a dead or spectating player, open UI
 * or a held cursor item, item use or a latched swap, and then the state of the crystal, elytra and
 * elytra-chase modules. The first match wins, so when several conditions hold at once, the order
 * decides which message is shown. Each message is a SealedPool entry passed through
 * ClientLanguage.text.
 */
package unnamed;

import app.verify.SealedPool;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.modules.combat.GuangxiCrystalModule;
import dev.guizhou.features.modules.combat.GuangxiElytraChaseModule;
import dev.guizhou.features.modules.movement.GuangxiElytraModule;
import dev.guizhou.features.settings.Setting;
import dev.guizhou.util.lang.ClientLanguage;

public final class BlockReasonText {
    public static String describeBlockReason() {
        // Checked first so that the later checks can dereference player, level and gameMode
        // without their own null checks.
        if (ClientContext.minecraft.player == null
                || ClientContext.minecraft.level == null
                || ClientContext.minecraft.getConnection() == null
                || ClientContext.minecraft.gameMode == null) {
            return ClientLanguage.text(SealedPool.decrypt(58));
        }
        if (ClientContext.minecraft.player.isDeadOrDying() || ClientContext.minecraft.player.isSpectator()) {
            return ClientLanguage.text(SealedPool.decrypt(59));
        }
        // Blocks while any screen is open, while the open menu is not the player's own inventory,
        // or while the cursor is carrying an item.
        if (ClientContext.minecraft.gui.screen() != null
                || ClientContext.minecraft.player.containerMenu != ClientContext.minecraft.player.inventoryMenu
                || !ClientContext.minecraft.player.containerMenu.getCarried().isEmpty()) {
            return ClientLanguage.text(SealedPool.decrypt(60));
        }
        // A latched swap manager blocks even when the player is not using an item.
        if (ClientContext.minecraft.player.isUsingItem() || GuizhouWare.swapManager.isLatched()) {
            return ClientLanguage.text(SealedPool.decrypt(61));
        }

        GuangxiCrystalModule crystal = GuizhouWare.moduleManager.getModule(GuangxiCrystalModule.class);
        // Only an enabled crystal module blocks, and only when its setting named by pool entry 62
        // equals entry 63, ignoring case. A missing setting is skipped.
        if (crystal != null && crystal.isEnabled()) {
            Setting actionSetting = crystal.getSettingByName(SealedPool.decrypt(62));
            if (actionSetting != null && SealedPool.decrypt(63).equalsIgnoreCase(actionSetting.getValue().toString())) {
                return ClientLanguage.text(SealedPool.decrypt(64));
            }
        }

        GuangxiElytraModule elytra = GuizhouWare.moduleManager.getModule(GuangxiElytraModule.class);
        if (elytra != null && elytra.gzBoostControlsLook()) {
            return ClientLanguage.text(SealedPool.decrypt(65));
        }

        // These are static queries, so they block even when the chase module is not registered.
        if (GuangxiElytraChaseModule.hasMaceDescentIntent() || GuangxiElytraChaseModule.isMaceDiveActive()) {
            return ClientLanguage.text(SealedPool.decrypt(66));
        }

        GuangxiElytraChaseModule elytraChase = GuizhouWare.moduleManager.getModule(GuangxiElytraChaseModule.class);
        if (elytraChase != null && (elytraChase.hasHeading() || elytraChase.wantsFlight())) {
            return ClientLanguage.text(SealedPool.decrypt(67));
        }

        // Reuses the elytra lookup from above. It is checked after the chase conditions, so their
        // messages take precedence.
        if (elytra != null && elytra.isArmorSwapActive()) {
            return ClientLanguage.text(SealedPool.decrypt(68));
        }

        // Null means that no condition blocks.
        return null;
    }
}
