// Stand-in for Mojang's com.mojang.serialization.Codec (DataFixerUpper, shipped with the host program, not served): only the members this mod calls.
package com.mojang.serialization;

public interface Codec<A> {
    DataResult<A> parse(DynamicOps<?> ops, Object input);
}
