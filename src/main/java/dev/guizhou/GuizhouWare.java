/*
 * Client entry point. On start it runs the guard check, builds each manager into a public static
 * field, registers their config providers, and loads the saved config. It then hooks config
 * auto-saving, client tick and disconnect events, item-use tracking, render extraction and sounds.
 * Chat lines that carry a command prefix are taken over and run locally. Commands and other code
 * reach the managers through these static fields, so the fields must be assigned before anything
 * reads them.
 */
package dev.guizhou;

import app.verify.GuardState;

import dev.guizhou.manager.CommandManager;
import dev.guizhou.manager.EnemyManager;
import dev.guizhou.manager.FriendManager;
import dev.guizhou.manager.KitManager;
import dev.guizhou.manager.ModuleManager;
import dev.guizhou.manager.RotationManager;
import dev.guizhou.manager.SwapManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import unnamed.ClientContext;
import unnamed.ConfigAutoSaver;
import unnamed.ConfigManager;
import unnamed.ItemUseTracker;
import unnamed.RenderExtractionHook;
import unnamed.SoundEffects;

public class GuizhouWare implements ClientModInitializer {
    public static final Logger LOGGER = LogManager.getLogger("GuizhouWare");
    /**
     * Each manager field stays null until onInitializeClient assigns it, so any code that reads
     * these fields must run after client initialisation.
     */
    public static ConfigManager configManager;
    public static CommandManager commandManager;
    public static ModuleManager moduleManager;
    public static FriendManager friendManager;
    public static EnemyManager enemyManager;
    public static KitManager kitManager;
    public static RotationManager rotationManager;
    public static SwapManager swapManager;

    @Override
    public void onInitializeClient() {
        // The boolean from verify is dropped here; the guard's outcome is kept in GuardState.
        GuardState.verify();
        configManager = new ConfigManager();
        moduleManager = new ModuleManager();
        rotationManager = new RotationManager();
        swapManager = new SwapManager();
        friendManager = new FriendManager();
        enemyManager = new EnemyManager();
        kitManager = new KitManager();
        // The command manager is built after the other managers, so commands that read those
        // fields find them assigned.
        commandManager = new CommandManager();
        // Providers register before load, so load restores them.
        commandManager.registerBuiltins();
        configManager.register(moduleManager);
        friendManager.registerConfig();
        enemyManager.registerConfig();
        kitManager.registerConfig();
        configManager.load();
        new ConfigAutoSaver().registerListeners();
        ClientContext.eventBus.registerClientHooks();
        ItemUseTracker.register();
        RenderExtractionHook.registerExtractionHook();
        SoundEffects.registerSounds();
        // A typed line with a command prefix runs as a client command instead of going to the server.
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> {
            // A null prefix means the line is ordinary chat, and returning true lets it go to the
            // server unchanged.
            if (commandManager.findPrefix(message) == null) return true;
            commandManager.runCommand(message);
            // Returning false cancels the send, so command text never reaches the server.
            return false;
        });
    }
}
