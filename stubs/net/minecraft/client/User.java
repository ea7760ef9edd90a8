// Stand-in for Minecraft's net.minecraft.client.User (host program, not served): only the members this mod calls.
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
