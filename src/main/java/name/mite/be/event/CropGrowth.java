package name.mite.be.event;

import java.util.Set;

import name.mite.be.MiteBe2;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.PitcherCropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;

/**
 * Slows crop growth: a growth tick is only allowed with a small chance, except for cocoa, crops on
 * Farmer's Delight rich soil farmland, and rice on rich soil.
 */
public final class CropGrowth {

    /** Chance that an ordinary crop's growth tick goes through. */
    private static final float NORMAL_GROWTH_CHANCE = 0.05F;

    public static final TagKey<Block> RICH_SOIL = TagKey.create(Registries.BLOCK, MiteBe2.id("rich_soil"));

    /** Farmer's Delight rich farmland. */
    private static final Identifier RICH_SOIL_FARMLAND =
            Identifier.fromNamespaceAndPath("farmersdelight", "rich_soil_farmland");
    public static final Identifier RICH_SOIL_BLOCK =
            Identifier.fromNamespaceAndPath("farmersdelight", "rich_soil");
    /** How many crop blocks are climbed down at most when looking for the soil under a tall crop. */
    private static final int MAX_CROP_HEIGHT = 4;


    /** Farmer's Delight block classes counted as crops. */
    private static final Set<String> MODDED_CROPS = Set.of(
            "vectorwing.farmersdelight.common.block.TomatoBlock",
            "vectorwing.farmersdelight.common.block.BuddingTomatoBlock",
            "vectorwing.farmersdelight.common.block.BuddingBushBlock",
            "vectorwing.farmersdelight.common.block.RiceBlock",
            "vectorwing.farmersdelight.common.block.RicePaniclesBlock",
            "vectorwing.farmersdelight.common.block.MushroomColonyBlock");

    private CropGrowth() {
    }

    /**
     * Whether this growth tick may proceed. Cocoa, crops on rich soil farmland and rice on rich
     * soil always grow; everything else passes with {@link #NORMAL_GROWTH_CHANCE}.
     */
    public static boolean allowGrowthTick(BlockGetter level, BlockPos pos, RandomSource random) {
        Block block = level.getBlockState(pos).getBlock();
        // soilId climbs down through stacked crop blocks, so a tall crop is judged by the block
        // under its column.
        Identifier soil = soilId(level, pos);
        if (block instanceof CocoaBlock
                || soil.equals(RICH_SOIL_FARMLAND)
                || (isRice(block) && soil.equals(RICH_SOIL_BLOCK))) {
            return true;
        }
        // normal gate
        return random.nextFloat() < NORMAL_GROWTH_CHANCE;
    }

    private static boolean isRice(Block block) {
        // matched by class name so Farmer's Delight isn't needed at compile time
        String className = block.getClass().getName();
        return className.equals("vectorwing.farmersdelight.common.block.RiceBlock")
                || className.equals("vectorwing.farmersdelight.common.block.RicePaniclesBlock");
    }

    /** The id of the block under the crop column at {@code pos}. */
    private static Identifier soilId(BlockGetter level, BlockPos pos) {
        BlockPos soil = pos.below();
        // For example, with a crop at y=64, crops at 63 and 62, and farmland at 61, the farmland
        // id is returned. Past four extra crop blocks, a crop id comes back.
        for (int i = 0; i < MAX_CROP_HEIGHT && isCrop(level.getBlockState(soil).getBlock()); i++) {
            soil = soil.below();
        }
        return BuiltInRegistries.BLOCK.getKey(level.getBlockState(soil).getBlock());
    }

    /** Whether the crop column at {@code pos} stands on a rich-soil block; cocoa always counts. */
    public static boolean isOnRichSoil(BlockGetter level, BlockPos pos) {
        if (level.getBlockState(pos).getBlock() instanceof CocoaBlock) {
            return true;
        }
        BlockPos soil = pos.below();
        for (int i = 0; i < MAX_CROP_HEIGHT && isCrop(level.getBlockState(soil).getBlock()); i++) {
            soil = soil.below();
        }
        // This uses the RICH_SOIL tag, while allowGrowthTick compares fixed block ids.
        return level.getBlockState(soil).is(RICH_SOIL);
    }

    /** Vanilla crop classes plus the Farmer's Delight ones, matched by class name up the hierarchy. */
    public static boolean isCrop(Object block) {
        if (block instanceof CropBlock || block instanceof StemBlock || block instanceof SweetBerryBushBlock
                || block instanceof CocoaBlock || block instanceof PitcherCropBlock) {
            return true;
        }
        // Walking up the superclasses means subclasses of the listed classes count as crops too.
        Class<?> type = block.getClass();
        while (type != null) {
            if (MODDED_CROPS.contains(type.getName())) {
                return true;
            }
            type = type.getSuperclass();
        }
        return false;
    }

}
