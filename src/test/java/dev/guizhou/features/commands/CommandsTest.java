package dev.guizhou.features.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;

import dev.guizhou.GuizhouWare;
import dev.guizhou.TestClient;
import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.features.Feature;
import dev.guizhou.features.commands.ui.CommandCompleter;
import dev.guizhou.features.commands.ui.CommandInputStyle;
import dev.guizhou.features.modules.render.NoRenderModule;
import dev.guizhou.manager.CommandManager;
import dev.guizhou.manager.EnemyManager;
import dev.guizhou.manager.FriendManager;
import dev.guizhou.manager.KitManager;
import dev.guizhou.manager.ModuleManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.ClientContext;
import unnamed.ConfigManager;

/**
 * Runs chat commands through a freshly built CommandManager against the shared Minecraft instance,
 * reading each reply from the chat message list. The Minecraft level, player and game mode are
 * replaced before every test. The tests cover the prefix, friend and enemy lists, saving, loading
 * and replenishing kits, fake players, help, toggles, key binds, config files, error replies, tab
 * completion and input colouring. Managers are static fields on GuizhouWare, so each test rebuilds
 * them. Save and load tests swap in new managers so that restored values can only come from disk.
 */
class CommandsTest {
    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * This is the chat's live list, so replies appended by later commands show up here.
     */
    private final List<Component> chat = minecraft.gui.getChat().messages;

    @BeforeEach
    void entryPoint() throws Exception {
        if (System.getProperty("fabric.gameDir") == null) {
            System.setProperty("fabric.gameDir", Files.createTempDirectory("commands").toString());
        }
        GuizhouWare.configManager = new ConfigManager();
        GuizhouWare.moduleManager = new ModuleManager();
        GuizhouWare.friendManager = new FriendManager();
        GuizhouWare.enemyManager = new EnemyManager();
        GuizhouWare.kitManager = new KitManager();
        GuizhouWare.commandManager = new CommandManager();
        // A new manager has no commands until the built-ins are registered, so this call must
        // follow its creation.
        GuizhouWare.commandManager.registerBuiltins();
        chat.clear();
        minecraft.level = new ClientLevel();
        minecraft.player = new LocalPlayer(minecraft.level);
        minecraft.gameMode = new MultiPlayerGameMode();
    }

    private Inventory inventory() {
        return minecraft.player.getInventory();
    }

    /**
     * Takes the newest chat line as the reply; if a command wrote nothing, an older line, or an
     * exception on empty chat, results.
     */
    private String run(String line) {
        GuizhouWare.commandManager.runCommand(line);
        return chat.get(chat.size() - 1).getString();
    }

    @Test
    void prefixCommandChangesPrefix() {
        // The default prefix is hidden (""), so the first line needs none.
        run("prefix .");
        // After the first command the prefix is '.', so this line needs '.' to change the prefix
        // to '!'.
        run(".prefix !");
        assertEquals("!", GuizhouWare.commandManager.getPrefix());
    }

    @Test
    void friendAddAddsName() {
        GuizhouWare.commandManager.setPrefix("!");
        run("!friend add Alex");
        assertTrue(GuizhouWare.friendManager.isFriend("Alex"));
        // Adding a friend must not put the name on the enemy list.
        assertFalse(GuizhouWare.enemyManager.isEnemy("Alex"));
    }

    @Test
    void savekitKeepsKitInConfig() {
        inventory().setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        // Registering with the config manager is what makes kits part of save and load.
        GuizhouWare.kitManager.registerConfig();
        assertEquals("Saved kit pvp", run("savekit pvp"));
        GuizhouWare.configManager.save();

        // New kit and config managers drop everything in memory, so the loaded kit must come from
        // the saved file.
        GuizhouWare.kitManager = new KitManager();
        GuizhouWare.configManager = new ConfigManager();
        GuizhouWare.kitManager.registerConfig();
        GuizhouWare.configManager.load();
        inventory().setItem(0, ItemStack.EMPTY);
        // The sword now sits in slot 20, so loadkit has to move it back to slot 0.
        inventory().setItem(20, new ItemStack(Items.DIAMOND_SWORD));
        run("loadkit pvp");
        assertTrue(inventory().getItem(0).is(Items.DIAMOND_SWORD));
    }

    @Test
    void loadkitMovesItemsBackThroughClicks() {
        inventory().setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        inventory().setItem(12, new ItemStack(Items.IRON_SWORD));
        run("savekit pvp");
        // Slot 0 holds the wrong sword, slot 12 is empty and the diamond sword is in slot 30, so
        // restoring the kit takes exactly two slot moves.
        inventory().setItem(0, new ItemStack(Items.IRON_SWORD));
        inventory().setItem(12, ItemStack.EMPTY);
        inventory().setItem(30, new ItemStack(Items.DIAMOND_SWORD));
        assertEquals("Loaded kit pvp, moved 2 slots", run("loadkit pvp"));
        assertTrue(inventory().getItem(0).is(Items.DIAMOND_SWORD));
        assertTrue(inventory().getItem(12).is(Items.IRON_SWORD));
        // Moves go through menu clicks, so nothing may be left on the cursor or in slot 30
        // afterwards.
        assertTrue(inventory().getItem(30).isEmpty() && minecraft.player.containerMenu.getCarried().isEmpty());
    }

    @Test
    void loadkitReportsUnknownKit() {
        assertEquals("No kit named nosuch", run("loadkit nosuch"));
    }

    @Test
    void kitreplenishRefillsOneHotbarSlotPerTick() {
        // Replenishing refuses until a kit has been loaded.
        assertEquals("No kit loaded", run("kitreplenish"));
        inventory().setItem(0, new ItemStack(Items.DIAMOND_SWORD));
        inventory().setItem(1, new ItemStack(Items.IRON_SWORD));
        run("savekit pvp");
        run("loadkit pvp");
        assertEquals("Kit replenishing on", run("kitreplenish"));
        inventory().setItem(0, ItemStack.EMPTY);
        inventory().setItem(1, ItemStack.EMPTY);
        inventory().setItem(20, new ItemStack(Items.DIAMOND_SWORD));
        inventory().setItem(21, new ItemStack(Items.IRON_SWORD));
        // Each PreTickEvent refills only one hotbar slot. After the first tick, slot 0 holds the
        // diamond sword and slot 1 is still empty. The second tick fills slot 1 from slot 21.
        ClientContext.eventBus.post(new PreTickEvent());
        assertTrue(inventory().getItem(0).is(Items.DIAMOND_SWORD) && inventory().getItem(1).isEmpty());
        ClientContext.eventBus.post(new PreTickEvent());
        assertTrue(inventory().getItem(1).is(Items.IRON_SWORD) && inventory().getItem(21).isEmpty());
    }

    @Test
    void fakeplayerAddsAndRemovesCopy() {
        // Position, yaw and held item are set so the copy can be compared against each.
        minecraft.player.setPos(new Vec3(1, 64, 2));
        minecraft.player.setYRot(90);
        minecraft.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
        assertEquals("Fake player added", run("fakeplayer"));
        List<Player> fakes = new ArrayList<>();
        // The cast relies on the fake player being the only entity in the fresh level.
        minecraft.level.entitiesForRendering().forEach(entity -> fakes.add((Player) entity));
        assertEquals(1, fakes.size());
        Player fake = fakes.get(0);
        assertEquals(minecraft.player.getGameProfile().name(), fake.getGameProfile().name());
        assertEquals(minecraft.player.position(), fake.position());
        assertEquals(90, fake.getYRot());
        assertTrue(fake.getItemInHand(InteractionHand.MAIN_HAND).is(Items.DIAMOND_SWORD));
        assertEquals("Fake player removed", run("fakeplayer"));
        assertFalse(minecraft.level.entitiesForRendering().iterator().hasNext());
    }

    @Test
    void helpListsEveryCommand() {
        String reply = run("help");
        // Expects 19 comma-separated names; the reply doubles as the failure message.
        assertEquals(19, reply.split(", ").length, reply);
        assertTrue(reply.contains("prefix") && reply.contains("waypoint"), reply);
    }

    @Test
    void toggleTogglesModule() {
        run("toggle safewalk");
        // The lowercase name given to toggle still reaches the SafeWalk module.
        assertTrue(GuizhouWare.moduleManager.getModule("SafeWalk").isEnabled());
        // For an unknown module, the reply must echo the name that was typed.
        assertTrue(run("toggle nosuch").contains("nosuch"));
    }

    @Test
    void enemiesAreSavedApartFromFriends() {
        // Registers both lists before saving. Calling startLists again before loading empties
        // memory, so the lists can only come back from the saved file.
        startLists();
        run("friend add Alex");
        run("enemy add Bob");
        run("configs save");
        startLists();
        run("configs load");
        assertEquals(List.of("Bob"), GuizhouWare.enemyManager.getNames());
        assertFalse(GuizhouWare.friendManager.isFriend("Bob"));
    }

    /** What the entry point does for the two lists at start. */
    private static void startLists() {
        // Friend and enemy managers each register with the config manager, which saves them as
        // separate lists.
        GuizhouWare.configManager = new ConfigManager();
        GuizhouWare.friendManager = new FriendManager();
        GuizhouWare.enemyManager = new EnemyManager();
        GuizhouWare.friendManager.registerConfig();
        GuizhouWare.enemyManager.registerConfig();
    }

    @Test
    void boundKeyAndEditedSettingsLoadFromTheModulesFile() throws Exception {
        // configs save only writes modules.json for the module manager once it is registered.
        GuizhouWare.configManager.register(GuizhouWare.moduleManager);
        run("bind norender n");
        run("configs save");
        Path file = FabricLoader.getInstance().getGameDir().resolve("modules.json");
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        // Edits the saved file directly to set Crosshair to true and TileEntityRange to the text
        // far.
        json.getAsJsonObject("NoRender").addProperty("Crosshair", true);
        json.getAsJsonObject("NoRender").addProperty("TileEntityRange", "far");
        Files.writeString(file, json.toString());
        GuizhouWare.configManager = new ConfigManager();
        GuizhouWare.moduleManager = new ModuleManager();
        GuizhouWare.configManager.register(GuizhouWare.moduleManager);
        run("configs load");
        NoRenderModule noRender = GuizhouWare.moduleManager.getModule(NoRenderModule.class);
        // The key typed as lowercase n is stored as 'N'.
        assertEquals('N', noRender.getKey());
        assertTrue(noRender.noCrosshair.getValue());
        // The text value far for TileEntityRange must load as 0.
        assertEquals(0, noRender.tileEntity.getValue());
    }

    @Test
    void boundKeyTogglesItsModuleOncePerPressWithNoScreenOpen() {
        // Bound keys are read by the tick handler the entry point installs, so the mod must be
        // started.
        TestClient.start();
        run("bind safewalk k");
        Feature safeWalk = GuizhouWare.moduleManager.getModule("SafeWalk");
        // Holding K for two ticks toggles only once, so SafeWalk ends up on.
        tickWithK(true);
        tickWithK(true);
        assertTrue(safeWalk.isEnabled());
        tickWithK(false);
        // A fresh press while a chat screen is open is ignored.
        Minecraft.getInstance().gui.setScreen(new ChatScreen());
        tickWithK(true);
        Minecraft.getInstance().gui.setScreen(null);
        assertTrue(safeWalk.isEnabled());
        tickWithK(false);
        // After a release, a press with no screen open toggles SafeWalk off.
        tickWithK(true);
        assertFalse(safeWalk.isEnabled());
    }

    private static void tickWithK(boolean down) {
        // Keys are matched by their uppercase character code, and releasing clears every held key.
        if (down) InputConstants.keysDown.add((int) 'K');
        else InputConstants.keysDown.clear();
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(Minecraft.getInstance());
    }

    @Test
    void unknownCommandIsReported() {
        assertTrue(run("nonsense").startsWith("Unknown command"));
    }

    @Test
    void badArgumentsAreReported() {
        assertTrue(run("friend bogus Alex").startsWith("Incorrect argument"));
        // A missing name gives Brigadier's incomplete-command error.
        assertTrue(run("friend add").startsWith("Unknown or incomplete command"));
        // The second space sits at position 11, right after "friend add ", where a word is
        // expected.
        assertTrue(run("friend add  Alex").startsWith("Expected a word at position 11"));
        // None of the failing lines may add a friend.
        assertTrue(GuizhouWare.friendManager.getNames().isEmpty());
    }

    @Test
    void halfTypedCommandIsCompleted() {
        // Completion covers a command name, a module name and the subcommands of friend, which
        // come back in alphabetical order.
        assertEquals(List.of("toggle"), complete("!tog"));
        assertEquals(List.of("SafeWalk"), complete("!toggle saf"));
        assertEquals(List.of("add", "list", "remove"), complete("!friend "));
    }

    private List<String> complete(String input) {
        CommandManager manager = GuizhouWare.commandManager;
        manager.setPrefix("!");
        StringReader reader = new StringReader(input);
        // Cursor 1 skips the one-character prefix before parsing.
        reader.setCursor(1);
        // Suggestions cover position 1 to the end of the input; join waits for the future to
        // finish.
        return CommandCompleter.complete(manager, manager.getDispatcher().parse(reader, manager), input, 1, input.length())
                .join().getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void rankPutsExactPrefixFirst() {
        List<Suggestion> list = new ArrayList<>();
        for (String text : List.of("zzz", "xsa", "safe", "Save")) {
            list.add(new Suggestion(1, 3, text));
        }
        // The typed text after the prefix is Sa. Save, matching its case exactly, ranks above
        // safe, and xsa and zzz follow.
        assertEquals(List.of("Save", "safe", "xsa", "zzz"), CommandCompleter.rank("!Sa", list).stream().map(Suggestion::getText).toList());
    }

    @Test
    void inputStyleMarksArgumentsAndErrors() {
        CommandManager manager = GuizhouWare.commandManager;
        manager.setPrefix("!");
        assertTrue(CommandInputStyle.isClientCommand("!tog"));
        // The suggestions mixin skips the configured prefix only, so a built-in one gets no styling.
        assertFalse(CommandInputStyle.isClientCommand(".tog"));
        // Slash commands belong to the game and get no styling.
        assertFalse(CommandInputStyle.isClientCommand("/gamemode"));
        // Position 0 is the prefix, 7 the space after friend, and 12 the first letter of Alex,
        // coloured grey, white and aqua.
        assertEquals(List.of(0xAAAAAA, 0xFFFFFF, 0x55FFFF), colors("!friend add Alex", 0, 7, 12));
        // Position 8 is the first letter of bogus, which fails to parse and is coloured red.
        assertEquals(List.of(0xFF5555), colors("!friend bogus", 8));
    }

    private List<Integer> colors(String input, int... positions) {
        StringReader reader = new StringReader(input);
        reader.setCursor(1);
        int[] all = new int[input.length()];
        // Positions the formatter never visits keep 0 in the array.
        CommandInputStyle.format(GuizhouWare.commandManager.getDispatcher().parse(reader, GuizhouWare.commandManager), 1, input, 0)
                .accept((pos, style, cp) -> {
                    all[pos] = style.getColor().getValue();
                    return true;
                });
        List<Integer> picked = new ArrayList<>();
        for (int pos : positions) {
            picked.add(all[pos]);
        }
        return picked;
    }
}
