/*
 * Looks up colours by name through stored suppliers, so each call re-evaluates the supplier;
 * unknown names get red. getRgb converts the result with ColorConverter.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ColorRegistry {
    private final Map<String, Supplier<Color>> colors = new HashMap<>();

    public Color getColor(String name) {
        Supplier<Color> supplier = colors.get(name);
        if (supplier != null) {
            return supplier.get();
        }

        return Color.RED;
    }

    public int getRgb(String name) {
        return ColorConverter.toRgb(getColor(name));
    }
}
