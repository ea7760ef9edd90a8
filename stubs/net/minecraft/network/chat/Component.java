// Stand-in for Minecraft's net.minecraft.network.chat.Component (host program, not served): only the members this mod calls.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component {
    ComponentContents getContents();

    Style getStyle();

    List<Component> getSiblings();

    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(new net.minecraft.network.chat.contents.TranslatableContents(key));
    }

    /**
     * Gives a translatable part's raw key, where Minecraft gives the translated text.
     */
    default String getString() {
        StringBuilder out = new StringBuilder(getContents().text());
        for (Component sibling : getSiblings()) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    default MutableComponent copy() {
        MutableComponent copy = new MutableComponent(getContents()).withStyle(getStyle());
        copy.getSiblings().addAll(getSiblings());
        return copy;
    }

    default FormattedCharSequence getVisualOrderText() {
        return sink -> {
            String text = getContents().text();
            for (int i = 0; i < text.length(); i++) {
                if (!sink.accept(i, getStyle(), text.charAt(i))) {
                    return false;
                }
            }
            for (Component sibling : getSiblings()) {
                Style parent = getStyle();
                // A sibling with no color takes the parent's whole style here; Minecraft merges
                // each unset style field from the parent.
                boolean ok = sibling.getVisualOrderText().accept((pos, style, cp) ->
                        sink.accept(pos, style.getColor() == null ? parent : style, cp));
                if (!ok) {
                    return false;
                }
            }
            return true;
        };
    }
}
