// Stand-in for Mojang's authlib, written from this mod's calls: a player's id and name.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
