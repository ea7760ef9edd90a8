// Stand-in for Minecraft's net.minecraft.client.Minecraft (host program, not served): only the members this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft instance = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public MultiPlayerGameMode gameMode;
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final Font font = new Font();
    public File gameDirectory = FabricLoader.getInstance().getGameDir().toFile();
    public GameRenderer gameRenderer = new GameRenderer();
    public ClientPacketListener connection;
    public boolean windowActive = true;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final User user = new User("Player");
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final TextureManager textureManager = new TextureManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public User getUser() {
        return user;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * Always true in this stub, unlike Minecraft, which checks whether the caller is on the client
     * thread.
     */
    public boolean isSameThread() {
        return true;
    }

    public boolean isWindowActive() {
        return windowActive;
    }

    /**
     * Runs the task at once on the caller's thread, unlike Minecraft, which queues it for the
     * client thread when called from another thread.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
