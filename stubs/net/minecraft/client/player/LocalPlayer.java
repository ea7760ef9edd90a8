// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (host program, not served): only the members this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    float xRotLast;
    float xBob;
    float xBobO;
    float yBob;
    float yBobO;
    boolean lastOnGround;

    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
