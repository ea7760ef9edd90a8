// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (host program, not served): only the members this mod calls.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Maps entities by id; removal drops the map entry only, whereas Minecraft also marks the entity
 * removed.
 */
public class ClientLevel extends Level {
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    public ClientLevel() {
        super(true);
    }

    public void addEntity(Entity entity) {
        entities.put(entity.getId(), entity);
    }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        entities.remove(id);
    }

    public Entity getEntity(int id) {
        return entities.get(id);
    }

    public Iterable<Entity> entitiesForRendering() {
        return entities.values();
    }
}
