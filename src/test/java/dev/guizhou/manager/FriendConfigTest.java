package dev.guizhou.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import unnamed.ConfigManager;

class FriendConfigTest {
    // The real file name is a hidden string (""), so the test list names its own file.
    static class TestFriends extends FriendManager {
        @Override
        public String getDescription() {
            return "friends-test.json";
        }
    }

    @Test
    void friendListSavedThroughConfigManagerLoadsBack() throws Exception {
        Path file = FabricLoader.getInstance().getGameDir().resolve("").resolve("friends-test.json");
        try {
            TestFriends saved = new TestFriends();
            saved.add("Alex");
            saved.add("alex");
            ConfigManager writer = new ConfigManager();
            writer.register(saved);
            writer.save();

            TestFriends loaded = new TestFriends();
            ConfigManager reader = new ConfigManager();
            reader.register(loaded);
            reader.load();
            assertTrue(loaded.isFriend("ALEX"));
            assertEquals(List.of("Alex"), loaded.getNames());
        } finally {
            Files.deleteIfExists(file);
        }
    }
}
