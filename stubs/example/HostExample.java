// Example host run (not part of the mod jar): does the host's part only. It creates the stand-in client, calls the entry point, feeds it what a player does (chat lines, client ticks, a HUD frame) and prints what comes back.
package example;

import dev.guizhou.GuizhouWare;
import dev.guizhou.mixin.render.gui.MixinInGameHud;

import java.nio.file.Files;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class HostExample {
    public static void main(String[] args) throws Exception {
        System.setProperty("fabric.gameDir", Files.createTempDirectory("guizhouware").toString());
        Minecraft client = Minecraft.getInstance();
        new GuizhouWare().onInitializeClient();

        // The hidden default prefix decodes to "", so the first line needs none.
        for (String line : new String[] {"prefix .", ".prefix !", "!friend add Alex", "!help", "!toggle NoRender", "!nonsense"}) {
            boolean toServer = ClientSendMessageEvents.ALLOW_CHAT.invoker().allowSendChatMessage(line);
            System.out.println("> " + line + (toServer ? "  (sent to server)" : ""));
            for (Component reply : client.gui.getChat().messages) System.out.println("  " + reply.getString());
            client.gui.getChat().messages.clear();
        }
        System.out.println("friend Alex: " + GuizhouWare.friendManager.isFriend("Alex"));

        for (int tick = 0; tick < 3; tick++) {
            ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        System.out.println("ticked 3 times");

        // One HUD frame: the vignette and crosshair handlers the HUD mixin adds, then the end-of-HUD handler.
        Hud hud = MixinHost.instance(MixinInGameHud.class);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        DeltaTracker delta = runsNormally -> 1f;
        CallbackInfo vignette = new CallbackInfo("extractVignette", true);
        MixinHost.call(hud, "noVignette", graphics, null, vignette);
        CallbackInfo crosshair = new CallbackInfo("extractCrosshair", true);
        MixinHost.call(hud, "noCrosshair", graphics, delta, crosshair);
        MixinHost.call(hud, "afterHudExtract", graphics, delta, new CallbackInfo("extractRenderState", false));
        System.out.println("HUD frame: vignette " + (vignette.isCancelled() ? "skipped" : "drawn") + ", crosshair " + (crosshair.isCancelled() ? "skipped" : "drawn") + ", texts drawn " + graphics.texts);
    }
}
