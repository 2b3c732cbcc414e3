// Stand-in for Minecraft, written from this mod's calls: the vanilla blocks the mod and the flat world name, with
// their hardness, registered under their minecraft ids.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    /**
     * Vanilla makes air an AirBlock; here it is a plain Block that is only marked as air.
     */
    public static final Block AIR = register("air", Block::new, Properties.of().air());
    public static final Block STONE = register("stone", Block::new, Properties.of().strength(1.5F).requiresCorrectToolForDrops());
    public static final Block DEEPSLATE = register("deepslate", Block::new, Properties.of().strength(3.0F).requiresCorrectToolForDrops());
    public static final Block BEDROCK = register("bedrock", Block::new, Properties.of().strength(-1.0F));
    public static final Block DIRT = register("dirt", Block::new, Properties.of().strength(0.5F));
    public static final Block COARSE_DIRT = register("coarse_dirt", Block::new, Properties.of().strength(0.5F));
    public static final Block DEAD_BUSH = register("dead_bush", Block::new, Properties.of().instabreak().noCollission());
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, Properties.of().strength(0.6F));
    public static final Block SHORT_GRASS = register("short_grass", Block::new, Properties.of().instabreak().noCollission());
    public static final Block LECTERN = register("lectern", Block::new, Properties.of().strength(2.5F));
    public static final Block BLAST_FURNACE = register("blast_furnace", Block::new, Properties.of().strength(3.5F).requiresCorrectToolForDrops());
    public static final Block GRINDSTONE = register("grindstone", Block::new, Properties.of().strength(2.0F).requiresCorrectToolForDrops());
    public static final Block WITHER_ROSE = register("wither_rose", Block::new, Properties.of().instabreak().noCollission());
    /**
     * Vanilla fire is a FireBlock, which spreads and burns out; here it is built as a
     * BaseFireBlock.
     */
    public static final Block FIRE = register("fire", BaseFireBlock::new, Properties.of().instabreak().noCollission());
    public static final Block OAK_LOG = register("oak_log", Block::new, Properties.of().strength(2.0F));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new, Properties.of().strength(0.2F).isSuffocating(Blocks::never));
    public static final Block COAL_ORE = ore("coal_ore", 3.0F);
    public static final Block DEEPSLATE_COAL_ORE = ore("deepslate_coal_ore", 4.5F);
    public static final Block COPPER_ORE = ore("copper_ore", 3.0F);
    public static final Block DEEPSLATE_COPPER_ORE = ore("deepslate_copper_ore", 4.5F);
    public static final Block IRON_ORE = ore("iron_ore", 3.0F);
    public static final Block DEEPSLATE_IRON_ORE = ore("deepslate_iron_ore", 4.5F);
    public static final Block GOLD_ORE = ore("gold_ore", 3.0F);
    public static final Block DEEPSLATE_GOLD_ORE = ore("deepslate_gold_ore", 4.5F);
    public static final Block DIAMOND_ORE = ore("diamond_ore", 3.0F);
    public static final Block DEEPSLATE_DIAMOND_ORE = ore("deepslate_diamond_ore", 4.5F);
    public static final Block DEEPSLATE_EMERALD_ORE = ore("deepslate_emerald_ore", 4.5F);
    public static final Block DEEPSLATE_LAPIS_ORE = ore("deepslate_lapis_ore", 4.5F);
    public static final Block DEEPSLATE_REDSTONE_ORE = ore("deepslate_redstone_ore", 4.5F);
    /**
     * Lava and water here are plain blocks with no fluid behind them, unlike vanilla, where both
     * are liquid blocks backed by flowing fluids.
     */
    public static final Block LAVA = register("lava", Block::new, Properties.of().strength(100.0F).noCollission());
    public static final Block WATER = register("water", Block::new, Properties.of().strength(100.0F).noCollission());
    public static final Block END_STONE = register("end_stone", Block::new, Properties.of().strength(3.0F).requiresCorrectToolForDrops());
    /**
     * Vanilla wheat has no collision; this stub's wheat keeps its collision.
     */
    public static final Block WHEAT = register("wheat", CropBlock::new, Properties.of().instabreak());
    public static final Block BEETROOTS = register("beetroots", BeetrootBlock::new, Properties.of().instabreak().noCollission());
    public static final Block CAMPFIRE = register("campfire", CampfireBlock::new, Properties.of().strength(2.0F));
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new, Properties.of().strength(0.6F));
    public static final Block SUGAR_CANE = register("sugar_cane", SugarCaneBlock::new, Properties.of().instabreak().noCollission());
    public static final Block BUDDING_AMETHYST = register("budding_amethyst", BuddingAmethystBlock::new, Properties.of().strength(1.5F));
    /**
     * Vanilla's cluster is an AmethystClusterBlock that faces the side it grew on; this one is a
     * plain Block with no facing.
     */
    public static final Block AMETHYST_CLUSTER = register("amethyst_cluster", Block::new, Properties.of().strength(1.5F));
    public static final Block COMPOSTER = register("composter", ComposterBlock::new, Properties.of().strength(0.6F));
    public static final Block RED_BED = register("red_bed", BedBlock::new, Properties.of().strength(0.2F));
    public static final Block BREWING_STAND = register("brewing_stand", BrewingStandBlock::new, Properties.of().strength(0.5F));
    public static final Block CRAFTING_TABLE = register("crafting_table", CraftingTableBlock::new, Properties.of().strength(2.5F));
    public static final Block SMITHING_TABLE = register("smithing_table", SmithingTableBlock::new, Properties.of().strength(2.5F));
    public static final Block CRAFTER = register("crafter", CrafterBlock::new, Properties.of().strength(1.5F));
    /**
     * A plain Block here, so it gives no redstone signal, unlike vanilla's redstone block, which
     * powers its neighbours at strength 15.
     */
    public static final Block REDSTONE_BLOCK = register("redstone_block", Block::new, Properties.of().strength(5.0F));
    public static final Block TORCH = register("torch", props -> new TorchBlock(ParticleTypes.FLAME, props), Properties.of().instabreak().noCollission());
    public static final Block WALL_TORCH = register("wall_torch", props -> new WallTorchBlock(ParticleTypes.FLAME, props), Properties.of().instabreak().noCollission());
    public static final Block COPPER_TORCH = register("copper_torch", props -> new TorchBlock(ParticleTypes.FLAME, props), Properties.of().instabreak().noCollission());
    public static final Block COPPER_WALL_TORCH = register("copper_wall_torch", props -> new WallTorchBlock(ParticleTypes.FLAME, props), Properties.of().instabreak().noCollission());
    public static final Block LANTERN = register("lantern", LanternBlock::new, Properties.of().strength(3.5F));
    /**
     * Sand here does not fall, unlike vanilla's sand.
     */
    public static final Block SAND = register("sand", Block::new, Properties.of().strength(0.5F));
    public static final Block SOUL_SAND = register("soul_sand", Block::new, Properties.of().strength(0.5F));
    public static final Block NETHERRACK = register("netherrack", Block::new, Properties.of().strength(0.4F).requiresCorrectToolForDrops());

    private Blocks() {
    }

    private static boolean never(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    private static Block ore(String id, float hardness) {
        return register(id, Block::new, Properties.of().strength(hardness).requiresCorrectToolForDrops());
    }

    private static Block register(String id, Function<Properties, Block> factory, Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(id));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
