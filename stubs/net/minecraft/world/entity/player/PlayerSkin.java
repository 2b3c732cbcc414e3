// Stand-in for Minecraft, written from this mod's calls: a player's skin texture.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.resources.Identifier;

public record PlayerSkin(Identifier body) {
    private static final String[] DEFAULTS = {"alex", "ari", "efe", "kai", "makena", "noor", "steve", "sunny", "zuri"};

    /** The default skin a player without one of their own gets, picked by their UUID. */
    public static PlayerSkin byDefault(UUID id) {
        int n = Math.floorMod(id.hashCode(), DEFAULTS.length * 2);
        return new PlayerSkin(Identifier.withDefaultNamespace("textures/entity/player/" + (n < DEFAULTS.length ? "slim/" : "wide/")
                + DEFAULTS[n % DEFAULTS.length] + ".png"));
    }
}
