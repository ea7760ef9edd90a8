// Stand-in for Mojang's com.mojang.serialization.DynamicOps (DataFixerUpper, shipped with the host program, not served): only the members this mod calls.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
