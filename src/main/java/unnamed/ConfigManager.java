/*
 * Persists each registered JsonProvider as a pretty-printed JSON file, named by its
 * getDescription, in a directory under the game folder. load fills providers from their files and
 * snapshots their serialized form. save writes every provider on the calling thread. autoSave is
 * driven by ticks: it serializes on the caller and hands only the JSON that differs from the
 * snapshot to a single daemon thread. A shared version counter, under one lock, decides whether an
 * overlapping write may still commit.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import app.verify.SealedPool;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigManager {
    private static final Logger log = LoggerFactory.getLogger(SealedPool.decrypt(15));
    private static final Path configDir = FabricLoader.getInstance().getGameDir().resolve(SealedPool.decrypt(6));
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    /**
     * load, save and autoSave all iterate this list in registration order, so providers must be
     * registered before load to receive their stored values.
     */
    private final List<JsonProvider> persistables = new LinkedList<>();
    private final Object lock = new Object();
    /**
     * Last JSON loaded or written for each file name. autoSave compares against it to skip
     * unchanged providers. It is written from both the caller thread and the save thread.
     */
    private final Map<String, String> savedJson = new ConcurrentHashMap<>();
    /**
     * One worker runs queued writes in submission order. Because it is a daemon thread, it does
     * not keep the JVM alive, so writes still queued at exit may never run.
     */
    private final ExecutorService saveExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, SealedPool.decrypt(14));
        t.setDaemon(true);
        return t;
    });
    /**
     * Each save call or auto-save batch takes the next number from this counter.
     */
    private final AtomicLong writeCounter = new AtomicLong();
    /**
     * Read and written only while holding lock.
     */
    private long lastCommittedVersion;

    // dirty tracking — auto-save only writes modified configs
    private volatile long pendingSince;
    /**
     * Starts at construction, so the first periodic save cannot trigger until 60 s after the
     * manager is created.
     */
    private long lastSaveTime = System.currentTimeMillis();
    /**
     * Example: markDirty at t=0; autoSave at t=4999 returns early, and at t=5000 it proceeds.
     */
    private static final long DEBOUNCE_MS = 5000;
    /**
     * Even with nothing marked dirty, autoSave re-serializes and compares at least this often, so
     * changes that never called markDirty are still written within about a minute.
     */
    private static final long MAX_COALESCE_MS = 60000;

    public void register(JsonProvider persistable) {
        persistables.add(persistable);
    }

    /**
     * A provider whose read returns null keeps its current values. A failure in one provider is
     * logged and the loop moves on to the next.
     */
    public void load() {
        ensureDirectory();
        for (JsonProvider persistable : persistables) {
            try {
                JsonElement element = JsonFileIO.read(configDir.resolve(persistable.getDescription()));
                if (element != null) {
                    persistable.setJsonValue(element);
                }
            } catch (Throwable t) {
                log.error(SealedPool.decrypt(8), t);
            }
        }
        // snapshot current state so autoSave only writes actual changes after load
        for (JsonProvider persistable : persistables) {
            snapshot(persistable);
        }
        // Clears any dirty mark raised by events during loading, since the snapshots now match the
        // file contents.
        pendingSince = 0;
    }

    /**
     * Example: an auto-save batch takes version 5 and save takes 6. Once save commits,
     * lastCommittedVersion is 6, and the queued batch-5 writes see 5 < 6 and stop. max keeps a
     * higher version that was committed earlier.
     */
    public void save() {
        // Outside the try, so a failure to create the directory propagates to the caller.
        ensureDirectory();
        long version = writeCounter.incrementAndGet();
        for (JsonProvider persistable : persistables) {
            try {
                String json = gson.toJson(persistable.getJsonValue());
                synchronized (lock) {
                    JsonFileIO.write(configDir.resolve(persistable.getDescription()), json);
                    savedJson.put(persistable.getDescription(), json);
                    lastCommittedVersion = Math.max(lastCommittedVersion, version);
                }
            } catch (Throwable t) {
                log.error(SealedPool.decrypt(9), t);
            }
        }
    }

    /**
     * Only the first call in a window records the time, so the debounce runs from the first
     * change, not the last.
     */
    public void markDirty() {
        if (pendingSince == 0) {
            pendingSince = System.currentTimeMillis();
        }
    }

    public void autoSave() {
        long now = System.currentTimeMillis();
        boolean debounceDue = pendingSince != 0 && (now - pendingSince) >= DEBOUNCE_MS;
        boolean coalesceDue = now - lastSaveTime >= MAX_COALESCE_MS;
        if (!debounceDue && !coalesceDue) return;
        // Reset before serializing, so a markDirty during or after this call opens a new window.
        pendingSince = 0;
        lastSaveTime = now;

        Map<String, String> dirty = new LinkedHashMap<>();
        for (JsonProvider persistable : persistables) {
            try {
                // Serialization happens on the calling thread, so the worker only handles strings
                // and never touches provider state.
                String json = gson.toJson(persistable.getJsonValue());
                String previous = savedJson.get(persistable.getDescription());
                if (!json.equals(previous)) {
                    dirty.put(persistable.getDescription(), json);
                }
            } catch (Throwable t) {
                log.error(SealedPool.decrypt(10), persistable.getDescription(), t);
            }
        }
        // lastSaveTime was already advanced, so a pass that finds no differences still restarts
        // the 60 s window, but takes no version and queues no task.
        if (dirty.isEmpty()) return;

        long version = writeCounter.incrementAndGet();
        saveExecutor.execute(() -> {
            try {
                ensureDirectory();
            } catch (Throwable t) {
                log.error(SealedPool.decrypt(12), t);
                return;
            }
            // Each entry is written separately; an exception is logged and the next entry is still
            // tried.
            for (Map.Entry<String, String> entry : dirty.entrySet()) {
                try {
                    synchronized (lock) {
                        // a newer save already committed; drop this stale write
                        if (version < lastCommittedVersion) return;
                        JsonFileIO.write(configDir.resolve(entry.getKey()), entry.getValue());
                        savedJson.put(entry.getKey(), entry.getValue());
                        // The check above ensures version is at least the stored value here, so
                        // this assignment never lowers it.
                        lastCommittedVersion = version;
                    }
                } catch (Throwable t) {
                    log.error(SealedPool.decrypt(13), entry.getKey(), t);
                }
            }
        });
    }

    /**
     * If serialization fails, no snapshot is stored; the next autoSave then compares against null
     * and treats the provider as changed.
     */
    private void snapshot(JsonProvider persistable) {
        try {
            String json = gson.toJson(persistable.getJsonValue());
            savedJson.put(persistable.getDescription(), json);
        } catch (Throwable ignored) {
        }
    }

    private void ensureDirectory() {
        // The exception is thrown only when the directory is missing and mkdirs also fails.
        if (!configDir.toFile().exists() && !configDir.toFile().mkdirs()) {
            throw new RuntimeException(SealedPool.decrypt(11));
        }
    }

    private static final Path settingsFile = configDir.resolve(SealedPool.decrypt(16));
    private static final Pattern namePattern = Pattern.compile(SealedPool.decrypt(17));
}
