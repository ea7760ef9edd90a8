// Stand-in for Minecraft's net.minecraft.client.gui.components.CommandSuggestions (host program, not served): only the members this mod calls.
package net.minecraft.client.gui.components;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.suggestion.Suggestion;
import com.mojang.brigadier.suggestion.Suggestions;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientSuggestionProvider;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.phys.Vec2;

public class CommandSuggestions {
    SuggestionsList suggestions;
    CompletableFuture<Suggestions> pendingSuggestions;
    ParseResults<ClientSuggestionProvider> currentParse;
    boolean keepSuggestions;
    final EditBox input;
    final Screen screen;
    final boolean anchorToBottom;
    final List<FormattedCharSequence> commandUsage = new ArrayList<>();
    int commandUsagePosition;
    int commandUsageWidth;

    public CommandSuggestions(Screen screen, EditBox input, boolean anchorToBottom) {
        this.screen = screen;
        this.input = input;
        this.anchorToBottom = anchorToBottom;
    }

    /** Opens the popup on the finished suggestions, 12 pixels a row, above the input when anchored to the bottom. */
    public void showSuggestions(boolean immediate) {
        if (pendingSuggestions == null || !pendingSuggestions.isDone()) return;
        List<Suggestion> list = pendingSuggestions.join().getList();
        int height = list.size() * 12;
        int y = anchorToBottom ? input.getY() - height : input.getY() + input.getHeight();
        // The popup rectangle gets width 0 here, whereas Minecraft sizes it from the width of the
        // suggestions' text.
        suggestions = new SuggestionsList(new Rect2i(input.getX(), y, 0, height), input.getValue(), list);
    }

    public class SuggestionsList {
        final Rect2i rect;
        final String originalContents;
        final List<Suggestion> suggestionList;
        int offset;
        int current;
        Vec2 lastMouse = new Vec2(0f, 0f);

        SuggestionsList(Rect2i rect, String originalContents, List<Suggestion> suggestionList) {
            this.rect = rect;
            this.originalContents = originalContents;
            this.suggestionList = suggestionList;
        }

        /**
         * Stores the index unchanged, unlike Minecraft, which wraps it into the list and scrolls
         * to it.
         */
        public void select(int index) {
            current = index;
        }
    }
}
