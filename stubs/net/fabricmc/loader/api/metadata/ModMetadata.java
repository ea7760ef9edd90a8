// Stand-in for Fabric Loader's net.fabricmc.loader.api.metadata.ModMetadata (host program, not served): only the members this mod calls.
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
}
