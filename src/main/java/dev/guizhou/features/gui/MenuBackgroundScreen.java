package dev.guizhou.features.gui;

import dev.guizhou.util.lang.ClientLanguage;

import java.nio.file.Path;
import java.util.Objects;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Lists "none" and the images in MenuBackground.folder(), one button each, with the current pick
 * greyed out. Choosing one, or Done, returns to the parent screen.
 */
public class MenuBackgroundScreen extends Screen {
    private final Screen parent;

    public MenuBackgroundScreen(Screen parent) {
        super(Component.literal(ClientLanguage.text("\u80cc\u666f")));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int x = this.width / 2 - 100;
        int y = 30;
        addChoice(null, ClientLanguage.text("\u65e0"), x, y);
        for (Path file : MenuBackground.choices()) {
            y += 24;
            // Files that would overlap the Done button are left out.
            if (y + 20 > this.height - 32) {
                break;
            }
            addChoice(file, file.getFileName().toString(), x, y);
        }
        addRenderableWidget(Button.builder(Component.literal(ClientLanguage.text("\u5b8c\u6210")), b -> onClose())
                .bounds(x, this.height - 28, 200, 20).build());
    }

    private void addChoice(Path file, String label, int x, int y) {
        Button button = addRenderableWidget(Button.builder(Component.literal(label), b -> {
            MenuBackground.select(file);
            onClose();
        }).bounds(x, y, 200, 20).build());
        button.active = !Objects.equals(file, MenuBackground.selected());
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(parent);
    }
}
