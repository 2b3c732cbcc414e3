// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/**
 * Unregistered here, unlike Minecraft's registered stats.
 */
public final class Stats {
    public static final StatType<Identifier> CUSTOM = new StatType<>("minecraft:custom");
    public static final StatType<Block> BLOCK_MINED = new StatType<>("minecraft:mined");
    public static final Identifier PLAY_TIME = Identifier.fromNamespaceAndPath("minecraft", "play_time");

    private Stats() {
    }
}
