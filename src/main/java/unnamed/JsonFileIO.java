package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public final class JsonFileIO {

    /**
     * {@return the parsed file, or null when it is missing or blank}; malformed JSON throws.
     */
    public static JsonElement read(Path file) throws IOException {
        if (!Files.isRegularFile(file)) {
            return null;
        }
        String text = Files.readString(file, StandardCharsets.UTF_8);
        return text.isBlank() ? null : JsonParser.parseString(text);
    }

    /**
     * Writes a sibling temp file and moves it over the target, so a crash mid-write never leaves
     * a truncated config.
     */
    public static void write(Path file, String json) throws IOException {
        // An empty name resolves to the directory itself, which must not be replaced.
        if (Files.isDirectory(file)) {
            throw new IOException("Not a file: " + file);
        }
        Path temp = file.resolveSibling(file.getFileName() + ".tmp");
        Files.writeString(temp, json, StandardCharsets.UTF_8);
        Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}
