package name.mite.be.block;

import java.util.Set;

import name.mite.be.MiteBe2;
import name.mite.be.spoilage.FoodStorageBlockEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The mod's block entity types; each comes in with its block entity. */
public final class ModBlockEntityTypes {

    /** The fridge's and the freezer's stored food. */
    public static final BlockEntityType<FoodStorageBlockEntity> FOOD_STORAGE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
        MiteBe2.id("food_storage"), new BlockEntityType<>(FoodStorageBlockEntity::new, Set.of(ModBlocks.FRIDGE, ModBlocks.FREEZER)));

    private ModBlockEntityTypes() {}

    /** Triggers class loading so the types above get registered. */
    public static void initialize() {}
}
