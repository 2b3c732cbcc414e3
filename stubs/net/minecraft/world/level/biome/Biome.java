// Stand-in for Minecraft, written from this mod's calls: a biome is its base temperature and its natural spawns (as
// they stand after Fabric's biome modifications, which are applied to its own spawns when a server starts), and the
// colours the client tints its water, grass and leaves with (the temperate ones of the plains for every biome here).
package net.minecraft.world.level.biome;

public class Biome {
    private final float baseTemperature;
    private final MobSpawnSettings ownMobSettings;
    private MobSpawnSettings mobSettings;
    private final int waterColor = 0xFF3F76E4;
    private final int grassColor = 0xFF91BD59;
    private final int foliageColor = 0xFF77AB2F;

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

    public int getWaterColor() {
        return waterColor;
    }

    /**
     * Fixed for every biome, with x and z ignored; in Minecraft it varies by biome, and in swamps
     * by position.
     */
    public int getGrassColor(double x, double z) {
        return grassColor;
    }

    public int getFoliageColor() {
        return foliageColor;
    }
}
