// Stand-in for Minecraft's net.minecraft.client.player.LocalPlayer (host program, not served): only the members this mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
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
        // The local player is the signed-in user.
        super(level, new GameProfile(null, Minecraft.getInstance().getUser().getName()));
    }
}
