package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ColorRegistry {
    private final Map<String, Supplier<Color>> colors = new HashMap<>();

    public Color getColor(String name) {
        Supplier<Color> con = colors.get(name);
        if (con != null) {
            return con.get();
        }

        // Unknown names fall back to red instead of returning null.
        return Color.RED;
    }

    public int getRgb(String name) {
        Color awt = getColor(name);
        return ColorConverter.toRgb(awt);
    }
}
