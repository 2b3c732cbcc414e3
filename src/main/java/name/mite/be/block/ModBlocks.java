package name.mite.be.block;

import java.util.function.Function;

import name.mite.be.MiteBe2;
import name.mite.be.anvil.TieredAnvilBlock;
import name.mite.be.furnace.NetherFurnaceBlockEntity;
import name.mite.be.furnace.ObsidianFurnaceBlockEntity;
import name.mite.be.furnace.StoneFurnaceBlockEntity;
import name.mite.be.furnace.TieredFurnaceBlock;
import name.mite.be.mooninfuser.MoonInfuserBlock;
import name.mite.be.spoilage.FoodStorageBlock;
import name.mite.be.spoilage.FoodStorageKind;
import name.mite.be.woodcutter.WoodcutterBlock;
import name.mite.be.workbench.WorkbenchBlock;
import name.mite.be.workbench.WorkbenchTier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** The mod's blocks, each registered with its block item under the same id. */
public final class ModBlocks {

    /** Dropped by the obsidian elemental (MobDrops). */
    public static final Block ELEMENTAL_OBSIDIAN = register("elemental_obsidian", Block::new);

    /** Food keeps three times as long inside. */
    public static final Block FRIDGE = register("fridge", props -> new FoodStorageBlock(FoodStorageKind.FRIDGE, props.strength(3.5F)));

    /** Food freezes inside and does not spoil. */
    public static final Block FREEZER = register("freezer", props -> new FoodStorageBlock(FoodStorageKind.FREEZER, props.strength(3.5F)));
    /** Charged with a redstone block, it becomes the world spawn for a few respawns. */
    public static final WorldSpawnAnchorBlock WORLD_SPAWN_ANCHOR = register("world_spawn_anchor", WorldSpawnAnchorBlock::new);

    /** Crafting tables of each tier; a recipe tagged for a higher tier cannot be made on a lower one. */
    public static final WorkbenchBlock FLINT_WORKBENCH = workbench(WorkbenchTier.FLINT);
    /**
     * Static fields register in the order they are declared.
     */
    public static final WorkbenchBlock COPPER_WORKBENCH = workbench(WorkbenchTier.COPPER);
    public static final WorkbenchBlock IRON_WORKBENCH = workbench(WorkbenchTier.IRON);
    public static final WorkbenchBlock GOLD_WORKBENCH = workbench(WorkbenchTier.GOLD);
    public static final WorkbenchBlock HARDSTONE_WORKBENCH = workbench(WorkbenchTier.HARDSTONE);
    public static final WorkbenchBlock MITHRIL_WORKBENCH = workbench(WorkbenchTier.MITHRIL);
    public static final WorkbenchBlock NETHERITE_WORKBENCH = workbench(WorkbenchTier.NETHERITE);

    /** Furnaces of three tiers, each smelting the minerals of its tier with an ingot mould; wood gives them no heat. */
    public static final TieredFurnaceBlock STONE_FURNACE = register("stone_furnace",
        props -> new TieredFurnaceBlock(StoneFurnaceBlockEntity::new, () -> ModBlockEntityTypes.STONE_FURNACE, props.strength(3.5F)));
    /**
     * The type is given as a supplier because ModBlockEntityTypes reads these blocks while it
     * loads. Reading its field directly here would see it before it is set.
     */
    public static final TieredFurnaceBlock OBSIDIAN_FURNACE = register("obsidian_furnace",
        props -> new TieredFurnaceBlock(ObsidianFurnaceBlockEntity::new, () -> ModBlockEntityTypes.OBSIDIAN_FURNACE, props.strength(35.0F)));
    /** Always lit, needing no fuel. */
    public static final TieredFurnaceBlock NETHER_FURNACE = register("nether_furnace",
        props -> new TieredFurnaceBlock(NetherFurnaceBlockEntity::new, () -> ModBlockEntityTypes.NETHER_FURNACE, props.strength(3.5F)));

    /** Infuses diamond-rank gear with moon essence (MoonInfuserMenu). */
    public static final Block MOON_INFUSER = register("moon_infuser", props -> new MoonInfuserBlock(props.strength(5.0F)));
    /** Filters water poured in on top into its lower tank through a cartridge (WaterFilterBlockEntity). */
    public static final Block WATER_FILTER = register("water_filter", props -> new WaterFilterBlock(props.strength(2.0F)));
    /** Cuts logs into planks and planks into their forms (WoodcutterMenu). */
    public static final Block WOODCUTTER = register("woodcutter", props -> new WoodcutterBlock(props.strength(2.5F)));
    /** Anvils of three metals; each takes work up to its tier's cost in levels. */
    public static final Block COPPER_ANVIL = register("copper_anvil", props -> new TieredAnvilBlock(20, props.strength(5.0F)));
    /**
     * Limits in levels: copper 20, iron 40, mithril 80. Work that costs more is refused.
     */
    public static final Block IRON_ANVIL = register("iron_anvil", props -> new TieredAnvilBlock(40, props.strength(5.0F)));
    public static final Block MITHRIL_ANVIL = register("mithril_anvil", props -> new TieredAnvilBlock(80, props.strength(5.0F)));
    /** A torch that burns indefinitely; one is given free by /torch. */
    public static final Block GLOWSTONE_TORCH = register("glowstone_torch", props -> new Block(props.instabreak().noCollission()));
    public static final Item GLOWSTONE_TORCH_ITEM = GLOWSTONE_TORCH.asItem();
    /** Another torch that burns indefinitely. */
    public static final Block HOLY_TORCH = register("holy_torch", props -> new Block(props.instabreak().noCollission()));
    public static final Item HOLY_TORCH_ITEM = HOLY_TORCH.asItem();

    /** Spent lights (TorchBurnout): lit again by an igniter. The wall torches share the standing torches' items. */
    public static final Block UNLIT_TORCH = register("unlit_torch", props -> new UnlitTorchBlock(() -> Blocks.TORCH, props.instabreak().noCollission()));
    /**
     * registerBlock, not register: the wall torches get no item of their own.
     */
    public static final Block UNLIT_WALL_TORCH = registerBlock("unlit_wall_torch", props -> new UnlitWallTorchBlock(() -> Blocks.WALL_TORCH, props.instabreak().noCollission()));
    public static final Block UNLIT_COPPER_TORCH = register("unlit_copper_torch", props -> new UnlitTorchBlock(() -> Blocks.COPPER_TORCH, props.instabreak().noCollission()));
    public static final Block UNLIT_COPPER_WALL_TORCH = registerBlock("unlit_copper_wall_torch", props -> new UnlitWallTorchBlock(() -> Blocks.COPPER_WALL_TORCH, props.instabreak().noCollission()));
    public static final Block UNLIT_LANTERN = register("unlit_lantern", props -> new UnlitLanternBlock(props.strength(3.5F)));
    public static final Item UNLIT_TORCH_ITEM = UNLIT_TORCH.asItem();
    public static final Item UNLIT_COPPER_TORCH_ITEM = UNLIT_COPPER_TORCH.asItem();

    private ModBlocks() {}

    private static WorkbenchBlock workbench(WorkbenchTier tier) {
        // The id comes from the tier's enum name: WorkbenchTier.FLINT gives flint_workbench.
        // Renaming a constant renames the block and its item. Locale.ROOT keeps the lowercasing
        // the same in every locale.
        return register(tier.name().toLowerCase(java.util.Locale.ROOT) + "_workbench", props -> new WorkbenchBlock(tier, props.strength(2.5F)));
    }

    /** Triggers class loading so the blocks above get registered. */
    public static void initialize() {}

    /**
     * The key is set on the properties before the factory builds the block. The factory must build
     * from the properties it is given, or the block has no id.
     */
    private static <B extends Block> B registerBlock(String path, Function<BlockBehaviour.Properties, B> factory) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, MiteBe2.id(path));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(BlockBehaviour.Properties.of().setId(key)));
    }

    /**
     * The block first, then a BlockItem under the same path. The item needs its own key in the
     * item registry.
     */
    private static <B extends Block> B register(String path, Function<BlockBehaviour.Properties, B> factory) {
        B block = registerBlock(path, factory);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, MiteBe2.id(path));
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, new Item.Properties().setId(itemKey)));
        return block;
    }
}
