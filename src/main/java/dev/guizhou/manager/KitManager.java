package dev.guizhou.manager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import dev.guizhou.GuizhouWare;
import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.event.system.Subscribe;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;

import unnamed.ClientContext;
import unnamed.JsonProvider;
import unnamed.Module;

/**
 * Named inventory layouts (the item id in each slot), kept in the config. Loading one moves the
 * items into place with inventory clicks; while replenishing, each tick refills one emptied hotbar
 * slot of the loaded kit.
 */
public class KitManager implements JsonProvider {
    private static final Gson gson = new Gson();
    private final Map<String, List<String>> kits = new LinkedHashMap<>();
    private List<String> current;
    private boolean replenish;

    public KitManager() {
        ClientContext.eventBus.register(this, "KitManager");
    }

    public void registerConfig() {
        GuizhouWare.configManager.register(this);
    }

    public Set<String> getNames() {
        return kits.keySet();
    }

    public void save(String name) {
        List<String> layout = new ArrayList<>();
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            layout.add(id(slot));
        }
        kits.put(name, layout);
    }

    /** Makes the kit current and puts its items in place; returns the slots moved, or -1 for an unknown kit. */
    public int load(String name) {
        List<String> kit = kits.get(name);
        if (kit == null) return -1;
        current = kit;
        int moved = 0;
        for (int slot = 0; slot < kit.size(); slot++) {
            if (id(slot).equals(kit.get(slot))) continue;
            // Items already in their kit slot are not taken.
            int from = find(kit.get(slot), 0, kit);
            if (from >= 0) {
                move(from, slot);
                moved++;
            }
        }
        return moved;
    }

    public boolean hasKit() {
        return current != null;
    }

    /** {@return whether replenishing is now on} */
    public boolean toggleReplenish() {
        return replenish = !replenish;
    }

    @Subscribe
    private void onTick(PreTickEvent event) {
        if (!replenish || current == null || Module.isNotInWorld()) return;
        for (int slot = 0; slot < 9; slot++) {
            if (!inventory().getItem(slot).isEmpty()) continue;
            int from = find(current.get(slot), 9, null);
            if (from >= 0) {
                move(from, slot);
                return;
            }
        }
    }

    /** The first non-empty slot from start holding the item, skipping slots where keep wants it. */
    private static int find(String item, int start, List<String> keep) {
        for (int slot = start; slot < Inventory.INVENTORY_SIZE; slot++) {
            if (!inventory().getItem(slot).isEmpty() && id(slot).equals(item) && (keep == null || !item.equals(keep.get(slot)))) {
                return slot;
            }
        }
        return -1;
    }

    /** One swap click into a hotbar slot, else pick up, put down and put the displaced stack back. */
    private static void move(int from, int to) {
        if (to < 9) {
            click(from, to, ClickType.SWAP);
            return;
        }
        click(from, 0, ClickType.PICKUP);
        click(to, 0, ClickType.PICKUP);
        click(from, 0, ClickType.PICKUP);
    }

    private static void click(int slot, int button, ClickType type) {
        LocalPlayer player = ClientContext.minecraft.player;
        // The inventory menu puts the hotbar after the main slots.
        ClientContext.minecraft.gameMode.handleInventoryMouseClick(player.inventoryMenu.containerId, slot < 9 ? slot + 36 : slot, button, type, player);
    }

    private static Inventory inventory() {
        return ClientContext.minecraft.player.getInventory();
    }

    private static String id(int slot) {
        return BuiltInRegistries.ITEM.getKey(inventory().getItem(slot).getItem()).toString();
    }

    @Override
    public JsonElement getJsonValue() {
        return gson.toJsonTree(kits);
    }

    @Override
    public void setJsonValue(JsonElement value) {
        if (value == null || !value.isJsonObject()) return;
        kits.clear();
        kits.putAll(gson.fromJson(value, new TypeToken<Map<String, List<String>>>() { }.getType()));
    }

    @Override
    public String getDescription() {
        return "kits.json";
    }
}
