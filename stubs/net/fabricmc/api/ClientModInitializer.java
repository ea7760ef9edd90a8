// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer (host program, not served): only the members this mod calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
