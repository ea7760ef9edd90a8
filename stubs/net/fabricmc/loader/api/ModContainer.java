// Stand-in for Fabric Loader's net.fabricmc.loader.api.ModContainer (host program, not served): only the members this mod calls.
package net.fabricmc.loader.api;

import net.fabricmc.loader.api.metadata.ModOrigin;

public interface ModContainer {
    ModOrigin getOrigin();
}
