package unnamed;

import java.awt.Color;

public final class ColorConverter {

    /**
     * {@return the color as a packed ARGB int}, the form the game's draw calls take.
     */
    public static int toRgb(Color color) {
        return color.getRGB();
    }
}
