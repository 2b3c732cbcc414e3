package name.mite.be.event;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Plants keep growing through a night that is slept away: the random ticks that the skipped span would
 * have given each crop near a player are replayed, as many as a Poisson draw around the expected count.
 */
public final class SleepPlantGrowth
{
	private static final double BLOCKS_PER_SECTION = 16.0 * 16.0 * 16.0;
	/** Caps the expected number of replayed ticks, bounding the cost (and the Poisson draw). */
	private static final double MAX_MEAN_TICKS = 100.0;
	/** How far around a sleeper crops are caught up, horizontally and vertically. */
	private static final int HORIZONTAL_RADIUS = 16;
	private static final int VERTICAL_RADIUS = 8;

	private SleepPlantGrowth() {}

	/** Replays the random ticks the skipped ticks would have given the crops near each player in the level. */
	public static void onNightSkipped(ServerLevel level, long skippedTicks)
	{
		int randomTickSpeed = level.getGameRules().get(GameRules.RANDOM_TICK_SPEED);
		if (randomTickSpeed <= 0 || skippedTicks <= 0) return;
		// A section gets randomTickSpeed random ticks per game tick spread over its 4096 blocks,
		// so one block expects skipped * speed / 4096. Example: 12000 skipped ticks at speed 3
		// give about 8.8, well under the cap.
		double mean = Math.min(MAX_MEAN_TICKS, skippedTicks * randomTickSpeed / BLOCKS_PER_SECTION);
		RandomSource random = level.getRandom();
		// Areas around different players can overlap. This set makes a shared crop replay only
		// once.
		Set<BlockPos> done = new HashSet<>();
		for (ServerPlayer player : level.players())
		{
			BlockPos center = player.blockPosition();
			for (int dx = -HORIZONTAL_RADIUS; dx <= HORIZONTAL_RADIUS; dx++)
				for (int dz = -HORIZONTAL_RADIUS; dz <= HORIZONTAL_RADIUS; dz++)
					for (int dy = -VERTICAL_RADIUS; dy <= VERTICAL_RADIUS; dy++)
					{
						BlockPos pos = center.offset(dx, dy, dz);
						// Each crop draws its own count, so neighbouring crops can catch up by
						// different amounts.
						if (CropGrowth.isCrop(level.getBlockState(pos).getBlock()) && done.add(pos)) grow(level, pos, poisson(mean, random), random);
					}
		}
	}

	private static void grow(ServerLevel level, BlockPos pos, int ticks, RandomSource random)
	{
		for (int i = 0; i < ticks; i++)
		{
			BlockState state = level.getBlockState(pos);
			// Stops early once the block no longer ticks or has stopped being a crop, because
			// earlier ticks can change it.
			if (!state.isRandomlyTicking() || !CropGrowth.isCrop(state.getBlock())) return; // mature or gone
			state.randomTick(level, pos, random);
		}
	}

	/** A Poisson-distributed count with the given mean (Knuth's method; fine for means up to about 100). */
	public static int poisson(double mean, RandomSource random)
	{
		if (mean <= 0) return 0;
		// Knuth's method multiplies uniform draws until the product falls to exp(-mean); the count
		// of extra draws is the result. It takes about mean + 1 draws, which is why the mean is
		// capped.
		double limit = Math.exp(-mean);
		double product = random.nextDouble();
		int count = 0;
		while (product > limit)
		{
			count++;
			product *= random.nextDouble();
		}
		return count;
	}
}
