// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader (host program, not served): only the members this mod calls.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Optional;

/** No mods are loaded here; the game directory is the system property fabric.gameDir, else ".". */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "."));
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.empty();
    }
}
