/*
 * Records each item-use packet the client sends, keyed by its sequence number, with the owner
 * string, a copy of the held stack and, for block targets, the clicked position. The packet hook
 * and acknowledge both call syncState first; it wipes the records and the use session when the
 * connection, level or player object changes, then expires entries by the player's tick count. A
 * pre-tick listener ends the active session when its conditions fail, and a disconnect listener
 * schedules a full reset on the client thread.
 */
package unnamed;

import app.verify.SealedPool;

import dev.guizhou.GuizhouWare;
import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.event.impl.network.DisconnectEvent;
import dev.guizhou.event.system.Subscribe;
import dev.guizhou.manager.HeartbeatManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class ItemUseTracker {
    /**
     * Each entry is stored with its sequence and the player's tickCount at insertion, which
     * expireOlderThan is later given.
     */
    private static final SequencedCache<ItemUseRecord> records = new SequencedCache<>();
    private static volatile Object trackedConnection;
    /**
     * Compared by identity, not equality, in syncState.
     */
    private static Object trackedLevel;
    private static Object trackedPlayer;
    private static String activeOwner = "";
    private static boolean started;
    private static String activeUseSession;
    /**
     * The session survives while tickCount is at most this value: with 100, tick 100 keeps it and
     * tick 101 clears it.
     */
    private static int activeExpiryTick;
    private static int pendingArgs;
    /**
     * Integer.MIN_VALUE marks that nothing has been tracked; clearSession restores it.
     */
    private static int lastTrackedArgs = Integer.MIN_VALUE;

    public static void register() {
        // Makes register idempotent, so the packet listener and event listener are each added
        // once.
        if (started) {
            return;
        }
        started = true;
        PacketHooks.addListener(ItemUseTracker::onPacketSent);
        ClientContext.eventBus.register(new LifecycleListener(), SealedPool.decrypt(92));
    }

    // Drops all records whenever the connection, level or player instance changes.
    private static void syncState() {
        if (trackedConnection != ClientContext.minecraft.getConnection() || trackedLevel != ClientContext.minecraft.level || trackedPlayer != ClientContext.minecraft.player) {
            records.clear();
            ItemUseTracker.clearSession();
            trackedConnection = ClientContext.minecraft.getConnection();
            trackedLevel = ClientContext.minecraft.level;
            trackedPlayer = ClientContext.minecraft.player;
        }
        if (ClientContext.minecraft.player != null) {
            records.expireOlderThan(ClientContext.minecraft.player.tickCount);
        }
    }

    private static void onPacketSent(Packet<?> packet) {
        // Records depend on the player's hand and tickCount, so packets sent off the client thread
        // or without a player are skipped.
        if (!ClientContext.minecraft.isSameThread() || ClientContext.minecraft.player == null) {
            return;
        }
        int sequence;
        InteractionHand interactionHand;
        // Stays null for ServerboundUseItemPacket, which carries no block target.
        BlockPos position = null;
        if (packet instanceof ServerboundUseItemPacket itemPacket) {
            sequence = itemPacket.sequence();
            interactionHand = itemPacket.hand();
        } else if (packet instanceof ServerboundUseItemOnPacket itemOnPacket) {
            sequence = itemOnPacket.sequence();
            interactionHand = itemOnPacket.hand();
            position = itemOnPacket.hitResult().getBlockPos().immutable();
        } else {
            return;
        }
        // Syncing first keeps a record from landing in a cache that is about to be cleared for a
        // new connection or player.
        ItemUseTracker.syncState();
        // copy() snapshots the stack as it was when sent, so later changes to the hand do not
        // alter the record.
        ItemUseTracker.records.insert(sequence, new ItemUseRecord(activeOwner, ClientContext.minecraft.player.getItemInHand(interactionHand).copy(), position), ClientContext.minecraft.player.tickCount);
    }

    public static void acknowledge(int sequence) {
        if (!ClientContext.minecraft.isSameThread()) {
            return;
        }
        ItemUseTracker.syncState();
        // The acknowledged sequence number goes to evictUpTo after the same state sync as sending.
        ItemUseTracker.records.evictUpTo(sequence);
    }

    public static void resetAll() {
        // Off the client thread this call does nothing.
        if (ClientContext.minecraft.isSameThread()) {
            records.clear();
            ItemUseTracker.clearSession();
        }
    }

    private static void clearSession() {
        if (GuizhouWare.rotationManager != null) {
            GuizhouWare.rotationManager.cancel(SealedPool.decrypt(93));
        }
        activeUseSession = null;
        pendingArgs = 0;
        lastTrackedArgs = Integer.MIN_VALUE;
    }

    private static final class LifecycleListener {
        private LifecycleListener() {
        }

        @Subscribe
        private void beforeTick(PreTickEvent event) {
            ItemUseTracker.syncState();
            // Only an active session is checked; it ends on a missing player, a passed expiry
            // tick, failed authorization or any block reason.
            if (activeUseSession != null && (ClientContext.minecraft.player == null || ClientContext.minecraft.player.tickCount > activeExpiryTick || !HeartbeatManager.authorized() || BlockReasonText.describeBlockReason() != null)) {
                ItemUseTracker.clearSession();
            }
        }

        @Subscribe
        private void disconnected(DisconnectEvent event) {
            // Captured now so the deferred task can detect a newer connection.
            Object connection = trackedConnection;
            // Reset on the client thread, unless a new connection was tracked in the meantime.
            ClientContext.minecraft.execute(() -> {
                if (trackedConnection != connection) {
                    return;
                }
                records.clear();
                ItemUseTracker.clearSession();
                trackedConnection = null;
                trackedLevel = null;
                trackedPlayer = null;
            });
        }
    }

    private record ItemUseRecord(String owner, ItemStack stack, BlockPos position) {
    }
}
