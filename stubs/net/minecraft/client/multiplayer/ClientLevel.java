// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (host program, not served): only the members this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
