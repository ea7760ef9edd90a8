package dev.guizhou.features.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.ui.CommandCompleter;
import dev.guizhou.features.commands.ui.CommandInputStyle;
import dev.guizhou.manager.CommandManager;
import dev.guizhou.manager.EnemyManager;
import dev.guizhou.manager.FriendManager;
import dev.guizhou.manager.ModuleManager;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.ConfigManager;

class CommandsTest {
    private final List<Component> chat = Minecraft.getInstance().gui.getChat().messages;

    @BeforeEach
    void entryPoint() throws Exception {
        if (System.getProperty("fabric.gameDir") == null) {
            System.setProperty("fabric.gameDir", Files.createTempDirectory("h3-commands").toString());
        }
        GuizhouWare.configManager = new ConfigManager();
        GuizhouWare.moduleManager = new ModuleManager();
        GuizhouWare.friendManager = new FriendManager();
        GuizhouWare.enemyManager = new EnemyManager();
        GuizhouWare.commandManager = new CommandManager();
        GuizhouWare.commandManager.registerBuiltins();
        chat.clear();
    }

    private String run(String line) {
        GuizhouWare.commandManager.runCommand(line);
        return chat.get(chat.size() - 1).getString();
    }

    @Test
    void prefixCommandChangesPrefix() {
        // The default prefix is hidden (""), so the first line needs none.
        run("prefix .");
        run(".prefix !");
        assertEquals("!", GuizhouWare.commandManager.getPrefix());
    }

    @Test
    void friendAddAddsName() {
        GuizhouWare.commandManager.setPrefix("!");
        run("!friend add Alex");
        assertTrue(GuizhouWare.friendManager.isFriend("Alex"));
        assertFalse(GuizhouWare.enemyManager.isEnemy("Alex"));
    }

    @Test
    void helpListsEveryCommand() {
        String reply = run("help");
        assertEquals(19, reply.split(", ").length, reply);
        assertTrue(reply.contains("prefix") && reply.contains("waypoint"), reply);
    }

    @Test
    void toggleTogglesModule() {
        run("toggle safewalk");
        assertTrue(GuizhouWare.moduleManager.getModule("SafeWalk").isEnabled());
        assertTrue(run("toggle nosuch").contains("nosuch"));
    }

    @Test
    void unknownCommandIsReported() {
        assertTrue(run("nonsense").startsWith("Unknown command"));
    }

    @Test
    void badArgumentsAreReported() {
        assertTrue(run("friend bogus Alex").startsWith("Incorrect argument"));
        assertTrue(run("friend add").startsWith("Unknown or incomplete command"));
        assertTrue(run("friend add  Alex").startsWith("Expected a word at position 11"));
        assertTrue(GuizhouWare.friendManager.getNames().isEmpty());
    }

    @Test
    void halfTypedCommandIsCompleted() {
        assertEquals(List.of("toggle"), complete("!tog"));
        assertEquals(List.of("SafeWalk"), complete("!toggle saf"));
        assertEquals(List.of("add", "list", "remove"), complete("!friend "));
    }

    private List<String> complete(String input) {
        CommandManager manager = GuizhouWare.commandManager;
        manager.setPrefix("!");
        StringReader reader = new StringReader(input);
        reader.setCursor(1);
        return CommandCompleter.complete(manager, manager.getDispatcher().parse(reader, manager), input, 1, input.length())
                .join().getList().stream().map(Suggestion::getText).toList();
    }

    @Test
    void rankPutsExactPrefixFirst() {
        List<Suggestion> list = new ArrayList<>();
        for (String text : List.of("zzz", "xsa", "safe", "Save")) {
            list.add(new Suggestion(1, 3, text));
        }
        assertEquals(List.of("Save", "safe", "xsa", "zzz"), CommandCompleter.rank("!Sa", list).stream().map(Suggestion::getText).toList());
    }

    @Test
    void inputStyleMarksArgumentsAndErrors() {
        CommandManager manager = GuizhouWare.commandManager;
        manager.setPrefix("!");
        assertTrue(CommandInputStyle.isClientCommand("!tog"));
        assertFalse(CommandInputStyle.isClientCommand("/gamemode"));
        assertEquals(List.of(0xAAAAAA, 0xFFFFFF, 0x55FFFF), colors("!friend add Alex", 0, 7, 12));
        assertEquals(List.of(0xFF5555), colors("!friend bogus", 8));
    }

    private List<Integer> colors(String input, int... positions) {
        StringReader reader = new StringReader(input);
        reader.setCursor(1);
        int[] all = new int[input.length()];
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
