// Stand-in for Minecraft, written from this mod's calls: a biome is its base temperature and its natural spawns (as
// they stand after Fabric's biome modifications, which are applied to its own spawns when a server starts).
package net.minecraft.world.level.biome;

public class Biome {
    private final float baseTemperature;
    private final MobSpawnSettings ownMobSettings;
    private MobSpawnSettings mobSettings;

    public Biome(float baseTemperature, MobSpawnSettings mobSettings) {
        this.baseTemperature = baseTemperature;
        this.ownMobSettings = mobSettings;
        this.mobSettings = mobSettings;
    }

    public float getBaseTemperature() {
        return baseTemperature;
    }

    public MobSpawnSettings getMobSettings() {
        return mobSettings;
    }

    /** The biome's spawns before any modification. */
    public MobSpawnSettings getOwnMobSettings() {
        return ownMobSettings;
    }

    /** Fabric's biome modifications set what they made of the biome's own spawns. */
    public void setMobSettings(MobSpawnSettings mobSettings) {
        this.mobSettings = mobSettings;
    }
}
