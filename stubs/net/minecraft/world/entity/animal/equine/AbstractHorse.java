// Stand-in for Minecraft's net.minecraft.world.entity.animal.equine.AbstractHorse (host program, not served): only the members this mod calls.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AbstractHorse extends Mob {
    public AbstractHorse(Level level) {
        super(level);
    }
}
