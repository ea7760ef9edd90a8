package dev.guizhou.mixin.render.gui;

import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.ui.CommandCompleter;
import dev.guizhou.features.commands.ui.CommandInputStyle;
import dev.guizhou.manager.CommandManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.util.FormattedCharSequence;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import unnamed.ChatCommandRegistry;

/// Mixin for [CommandSuggestions] to style client-command input and its popup with
/// [CommandInputStyle].
@Mixin(CommandSuggestions.class)
public abstract class MixinCommandSuggestions {

    @Shadow private CommandSuggestions.SuggestionsList suggestions;
    @Shadow private @Nullable CompletableFuture<Suggestions> pendingSuggestions;
    @Shadow private @Nullable ParseResults<ClientSuggestionProvider> currentParse;
    @Shadow boolean keepSuggestions;
    @Shadow @Final EditBox input;
    @Shadow @Final private Screen screen;
    @Shadow @Final boolean anchorToBottom;
    @Shadow @Final private List<FormattedCharSequence> commandUsage;
    @Shadow private int commandUsagePosition;
    @Shadow private int commandUsageWidth;

    @Shadow
    public abstract void showSuggestions(boolean immediate);

    /** Whether the current input targets a client command; true while completing one. */
    @Unique
    private boolean guizhouware$clientCommand;

    /**
     * Reset before every update so the flag never carries over once the input stops being a client
     * command.
     */
    @Inject(method = "updateCommandInfo", at = @At("HEAD"))
    private void guizhouware$resetCommandState(CallbackInfo ci) {
        guizhouware$clientCommand = false;
    }

    /**
     * Runs after vanilla has parsed the text; for client commands its parse and pending
     * suggestions are replaced below.
     */
    @Inject(method = "updateCommandInfo", at = @At("RETURN"))
    public void updateCommandInfo(CallbackInfo ci, @Local StringReader reader) {
        String input = reader.getString();
        if (!(screen instanceof ChatScreen) || !CommandInputStyle.isClientCommand(input)) {
            return;
        }

        ChatCommandRegistry registry = GuizhouWare.commandManager;
        int offset = registry.getPrefix().length();
        // Skips the prefix so the client dispatcher parses only the command; with a one-character
        // prefix, parsing starts at index 1.
        reader.setCursor(offset);
        guizhouware$clientCommand = true;

        ParseResults parse = registry.getDispatcher().parse(reader, registry);
        // Raw type because this parse's source is the registry, not a ClientSuggestionProvider;
        // the generic type is erased at runtime.
        currentParse = parse;

        // An open popup is kept while keepSuggestions is set, so typing does not reset the list
        // the user is browsing.
        if (suggestions == null || !keepSuggestions) {
            CompletableFuture<Suggestions> future = CommandCompleter.complete((CommandManager) registry, parse, input, offset, this.input.getCursorPosition());
            pendingSuggestions = future;
            // The callback may finish after newer input has started another request; only the
            // still-pending future opens the popup, and stale results are dropped.
            future.thenRun(() -> {
                if (pendingSuggestions == future && future.isDone()) {
                    showSuggestions(false);
                }
            });
        }
    }

    @Inject(method = "sortSuggestions", at = @At("RETURN"), cancellable = true)
    private void guizhouware$rankSuggestions(Suggestions suggestions, CallbackInfoReturnable<List<Suggestion>> cir) {
        // Vanilla ordering stays for server commands; only client-command lists are re-ranked
        // against the current text.
        if (guizhouware$clientCommand) {
            cir.setReturnValue(CommandCompleter.rank(input.getValue(), suggestions.getList()));
        }
    }


    @Inject(method = "formatChat", at = @At("HEAD"), cancellable = true)
    private void guizhouware$formatChat(String input, int cursorPos, CallbackInfoReturnable<FormattedCharSequence> cir) {

        ParseResults<ClientSuggestionProvider> parse = currentParse;
        // Styling is used only when the parse came from exactly the current text, so highlights
        // never use offsets from an older parse.
        if (guizhouware$clientCommand && parse != null && parse.getReader().getString().equals(this.input.getValue())) {
            int offset = GuizhouWare.commandManager.getPrefix().length();
            cir.setReturnValue(CommandInputStyle.format(parse, offset, input, cursorPos));
        }
    }

    @Inject(method = "extractUsage", at = @At("HEAD"), cancellable = true)
    private void guizhouware$renderUsage(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        // With no usage lines, vanilla keeps drawing its own usage area.
        if (guizhouware$clientCommand && !commandUsage.isEmpty()) {
            ci.cancel();
            CommandInputStyle.renderUsage(guiGraphics, commandUsage, commandUsagePosition, commandUsageWidth, anchorToBottom, screen.height);
        }
    }
}
