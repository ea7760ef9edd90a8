// Stand-in for Mojang's com.mojang.authlib.GameProfile (authlib, shipped with the host program, not served): only the members this mod calls.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
