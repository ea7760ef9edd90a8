/*
 * Keeps a list of player names that treats names differing only in letter case as the same, and
 * persists it through JsonProvider. add refuses names already present in any case, remove drops
 * every case variant, and loading rebuilds the list with the same duplicate rule.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.verify.SealedPool;

import dev.guizhou.GuizhouWare;

import java.util.ArrayList;
import java.util.List;

public class PlayerNameList implements JsonProvider {
    private final List<String> names = new ArrayList<>();

    public void registerConfig() {
        GuizhouWare.configManager.register(this);
    }

    public boolean contains(String name) {
        // Linear scan; contains(null) is false because equalsIgnoreCase(null) returns false.
        return names.stream().anyMatch(player -> player.equalsIgnoreCase(name));
    }

    public boolean add(String name) {
        // Example: with "Steve" stored, add("STEVE") returns false and adds nothing.
        return !contains(name) && names.add(name);
    }

    public boolean remove(String name) {
        // Returns true if at least one case variant was removed.
        return names.removeIf(player -> player.equalsIgnoreCase(name));
    }

    public List<String> getNames() {
        // Returns the live list, so changes made through it bypass the duplicate check in add.
        return names;
    }

    @Override
    public JsonElement getJsonValue() {
        JsonObject object = new JsonObject();

        JsonArray array = new JsonArray();

        for (String name : names) {
            array.add(name);
        }

        object.add(SealedPool.decrypt(18), array);
        return object;
    }

    @Override
    public void setJsonValue(JsonElement value) {
        if (value == null || !value.isJsonObject()) {
            return;
        }

        JsonObject obj = value.getAsJsonObject();
        // A missing key leaves the list untouched; a present key replaces the list entirely, and
        // an empty array clears it.
        if (!obj.has(SealedPool.decrypt(18))) {
            return;
        }

        names.clear();
        JsonArray array = obj.get(SealedPool.decrypt(18)).getAsJsonArray();

        for (JsonElement element : array) {
            String name = element.getAsString();
            // The first spelling wins: ["Alex", "alex"] loads as just "Alex".
            if (!contains(name)) names.add(name);
        }
    }

    @Override
    public String getDescription() {
        return SealedPool.decrypt(19);
    }
}
