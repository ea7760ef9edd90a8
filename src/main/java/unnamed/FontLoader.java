package unnamed;

import dev.guizhou.GuizhouWare;

import java.awt.Font;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Loads the fonts for TextRenderer: every .ttf/.otf file in the fonts folder of the mod's game
 * directory folder, sorted by name, followed by the JDK's sans-serif font, which always exists and
 * covers characters the files lack.
 */
public final class FontLoader {

    /**
     * {@return the fonts at the given CSS-style weight}; 600 and above are bold.
     */
    public static Font[] load(Path gameDir, int weight) {
        int style = weight >= 600 ? Font.BOLD : Font.PLAIN;
        List<Font> fonts = new ArrayList<>();
        Path dir = gameDir.resolve("guizhouware").resolve("fonts");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                for (Path file : files.sorted().toList()) {
                    String name = file.getFileName().toString().toLowerCase();
                    if (!name.endsWith(".ttf") && !name.endsWith(".otf")) {
                        continue;
                    }
                    try {
                        fonts.add(Font.createFont(Font.TRUETYPE_FONT, file.toFile()).deriveFont(style));
                    } catch (Exception e) {
                        GuizhouWare.LOGGER.warn("Skipping font {}", file, e);
                    }
                }
            } catch (IOException e) {
                GuizhouWare.LOGGER.warn("Cannot list fonts in {}", dir, e);
            }
        }
        fonts.add(new Font(Font.SANS_SERIF, style, 16));
        return fonts.toArray(new Font[0]);
    }
}
