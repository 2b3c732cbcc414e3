package name.mite.be.block;

import java.util.Set;

import name.mite.be.MiteBe2;
import name.mite.be.furnace.NetherFurnaceBlockEntity;
import name.mite.be.furnace.ObsidianFurnaceBlockEntity;
import name.mite.be.furnace.StoneFurnaceBlockEntity;
import name.mite.be.spoilage.FoodStorageBlockEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The mod's block entity types; each comes in with its block entity. */
public final class ModBlockEntityTypes {

    /** The fridge's and the freezer's stored food. */
    public static final BlockEntityType<FoodStorageBlockEntity> FOOD_STORAGE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
        MiteBe2.id("food_storage"), new BlockEntityType<>(FoodStorageBlockEntity::new, Set.of(ModBlocks.FRIDGE, ModBlocks.FREEZER)));

    /** The tiered furnaces' stacks and fire. */
    public static final BlockEntityType<StoneFurnaceBlockEntity> STONE_FURNACE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
        MiteBe2.id("stone_furnace"), new BlockEntityType<>(StoneFurnaceBlockEntity::new, Set.of(ModBlocks.STONE_FURNACE)));
    /**
     * Each Set.of reads ModBlocks fields, so loading this class loads ModBlocks first. The blocks
     * are registered before these types.
     */
    public static final BlockEntityType<ObsidianFurnaceBlockEntity> OBSIDIAN_FURNACE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
        MiteBe2.id("obsidian_furnace"), new BlockEntityType<>(ObsidianFurnaceBlockEntity::new, Set.of(ModBlocks.OBSIDIAN_FURNACE)));
    /**
     * The furnace blocks reach these types only through suppliers, so the two classes can load in
     * either order.
     */
    public static final BlockEntityType<NetherFurnaceBlockEntity> NETHER_FURNACE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
        MiteBe2.id("nether_furnace"), new BlockEntityType<>(NetherFurnaceBlockEntity::new, Set.of(ModBlocks.NETHER_FURNACE)));

    /** The water filter's tanks and cartridge, on its lower half. */
    public static final BlockEntityType<WaterFilterBlockEntity> WATER_FILTER = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
        MiteBe2.id("water_filter"), new BlockEntityType<>(WaterFilterBlockEntity::new, Set.of(ModBlocks.WATER_FILTER)));

    private ModBlockEntityTypes() {}

    /** Triggers class loading so the types above get registered. */
    public static void initialize() {}
}
