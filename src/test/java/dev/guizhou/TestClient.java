package dev.guizhou;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;

/** Test helper: starts the mod once per run, as Fabric Loader does once per game, and types chat lines as a player. */
public final class TestClient {
    private static boolean started;

    private TestClient() {
    }

    public static synchronized void start() {
        if (started) return;
        if (System.getProperty("fabric.gameDir") == null) {
            try {
                System.setProperty("fabric.gameDir", Files.createTempDirectory("guizhouware-test").toString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        new GuizhouWare().onInitializeClient();
        started = true;
    }

    /** Types a command (without its prefix) in chat; the current prefix is put in front. */
    public static void command(String line) {
        start();
        ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(GuizhouWare.commandManager.getPrefix() + line);
    }

    /** Turns a module on or off with the toggle command, as a player would. */
    public static void turn(String module, boolean on) {
        start();
        if (GuizhouWare.moduleManager.getModule(module).isEnabled() != on) command("toggle " + module);
    }
}
