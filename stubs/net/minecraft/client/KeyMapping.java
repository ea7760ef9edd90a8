// Stand-in for Minecraft's net.minecraft.client.KeyMapping (host program, not served): only the members this mod calls.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
