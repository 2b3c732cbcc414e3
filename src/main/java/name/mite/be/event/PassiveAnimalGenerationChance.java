/*
 * Registers one biome modification that, in the post-processing phase, sets the passive creature
 * generation probability for fifteen listed biomes to a single fixed value. Biomes not in the list
 * keep their own probability.
 */
package name.mite.be.event;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.world.level.biome.Biomes;

/**
 * Sets the passive creature generation probability in natural biomes.
 *
 */
public final class PassiveAnimalGenerationChance
{
	/**
	 * A chance from 0 to 1, here 20 percent, used for passive creatures when chunks generate.
	 */
	private static final float CREATURE_GENERATION_PROBABILITY = 0.20f;

	private PassiveAnimalGenerationChance() {}

	public static void initialize()
	{
		BiomeModifications.create(MiteBe2.id("passive_animal_generation_chance"))
				.add(
						ModificationPhase.POST_PROCESSING,
						BiomeSelectors.includeByKey(
								Biomes.FOREST,
								Biomes.FLOWER_FOREST,
								Biomes.BIRCH_FOREST,
								Biomes.OLD_GROWTH_BIRCH_FOREST,
								Biomes.DARK_FOREST,
								Biomes.TAIGA,
								Biomes.OLD_GROWTH_PINE_TAIGA,
								Biomes.OLD_GROWTH_SPRUCE_TAIGA,
								Biomes.PLAINS,
								Biomes.SUNFLOWER_PLAINS,
								Biomes.MEADOW,
								Biomes.SAVANNA,
								Biomes.SAVANNA_PLATEAU,
								Biomes.WINDSWEPT_SAVANNA,
								Biomes.SPARSE_JUNGLE
						),
						context -> context.getMobSpawnSettings()
								.setCreatureGenerationProbability(CREATURE_GENERATION_PROBABILITY)
				);
	}
}
