// Stand-in for Minecraft, written from this mod's calls: a level reads its difficulty from the world's data and keeps
// the time of day, which advances one per tick.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.level.dimension.DimensionType;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = dimensionKey("overworld");
    public static final ResourceKey<Level> NETHER = dimensionKey("the_nether");
    public static final ResourceKey<Level> END = dimensionKey("the_end");

    private final DamageSources damageSources = new DamageSources();
    private final ResourceKey<Level> dimension;
    private final Holder<DimensionType> dimensionType;
    protected long gameTime;

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        this.dimensionType = Holder.direct(new DimensionType(
                dimension == OVERWORLD ? Optional.of(WorldClock.OVERWORLD) : Optional.empty()));
    }

    private static ResourceKey<Level> dimensionKey(String path) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("minecraft", path));
    }

    public abstract MinecraftServer getServer();

    public PotionBrewing potionBrewing() {
        return getServer().potionBrewing();
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public Holder<DimensionType> dimensionTypeRegistration() {
        return dimensionType;
    }

    public boolean isClientSide() {
        return false;
    }

    /** Ticks since the world began; never moved by /time or sleep. */
    public long getGameTime() {
        return gameTime;
    }

    /** Day as beds see it: outside the night from 12542 to 23459 of the overworld's day. */
    public boolean isBrightOutside() {
        long timeOfDay = Math.floorMod(getOverworldClockTime(), 24000L);
        return timeOfDay < 12542L || timeOfDay >= 23460L;
    }

    /** The overworld's clock: the time of day counted from the first morning, moved by /time set and sleep. */
    public long getOverworldClockTime() {
        return getServer().clockManager().getTotalTicks(WorldClock.OVERWORLD);
    }

    /** The world's difficulty, kept in the world data. */
    public Difficulty getDifficulty() {
        return getServer().getWorldData().getDifficulty();
    }

    /** Full moon 1.0 on the first night, down to 0.0 at new moon four nights later, and back. */
    public float getMoonBrightness() {
        int phase = (int) (getOverworldClockTime() / 24000L % 8L);
        return Math.abs(4 - phase) / 4.0F;
    }
}
