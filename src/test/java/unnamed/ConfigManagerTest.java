/*
 * Checks that ConfigManager writes each registered JsonProvider's JSON to a file named by its
 * description in the game folder and reads it back, that a missing or malformed file leaves the
 * provider's value unset, and that an empty description leaves the folder in place. The folder is
 * the one FabricLoader reports, which setup points at a new temporary directory unless
 * fabric.gameDir is already set.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    private static Path dir;

    @BeforeAll
    static void gameDir() throws Exception {
        // Read once when ConfigManager loads; the hidden folder name yields "", so files land here.
        if (System.getProperty("fabric.gameDir") == null) {
            System.setProperty("fabric.gameDir", Files.createTempDirectory("config").toString());
        }
        // Read back from FabricLoader, so the asserts look in the same folder the manager writes
        // to.
        dir = FabricLoader.getInstance().getGameDir();
    }

    @Test
    void savesAndLoadsProviderThroughJsonFile() throws Exception {
        Provider saved = new Provider("roundtrip.json");
        saved.value = JsonParser.parseString("{\"volume\":70,\"names\":[\"a\"]}");
        ConfigManager writer = new ConfigManager();
        writer.register(saved);
        writer.save();
        // The saved file, parsed again, must equal the saved JSON.
        assertEquals(saved.value, JsonParser.parseString(Files.readString(dir.resolve("roundtrip.json"))));

        Provider loaded = new Provider("roundtrip.json");
        // A fresh manager and provider, so the loaded value can only come from the file.
        ConfigManager reader = new ConfigManager();
        reader.register(loaded);
        reader.load();
        assertEquals(saved.value, loaded.value);
    }

    @Test
    void missingOrMalformedFileLeavesProviderUntouched() throws Exception {
        // Truncated JSON that cannot parse.
        Files.writeString(dir.resolve("broken.json"), "{\"volume\":");
        Provider broken = new Provider("broken.json");
        Provider missing = new Provider("missing.json");
        ConfigManager manager = new ConfigManager();
        manager.register(broken);
        manager.register(missing);
        manager.load();
        // Both values stay null: neither file gave the providers anything.
        assertNull(broken.value);
        assertNull(missing.value);
    }

    @Test
    void emptyDescriptionNeverReplacesTheConfigFolder() {
        // An empty description names no file, so the target path resolves to the config folder
        // itself.
        Provider unnamed = new Provider("");
        unnamed.value = JsonParser.parseString("{}");
        ConfigManager manager = new ConfigManager();
        manager.register(unnamed);
        manager.save();
        assertTrue(Files.isDirectory(dir));
        // The folder must still be a directory, and no sibling named after it with .tmp may
        // remain.
        assertTrue(Files.notExists(dir.resolveSibling(dir.getFileName() + ".tmp")));
    }

    /**
     * In-memory provider: the description doubles as the file name, and the value is read and
     * written directly.
     */
    private static final class Provider implements JsonProvider {
        private final String name;
        JsonElement value;

        Provider(String name) {
            this.name = name;
        }

        @Override
        public JsonElement getJsonValue() {
            return value;
        }

        @Override
        public void setJsonValue(JsonElement json) {
            value = json;
        }

        @Override
        public String getDescription() {
            return name;
        }
    }
}
