// Stand-in for Farmer's Delight, written from this mod's calls: the mod's initializer registers the items this mod
// looks up by id (farmersdelight:melon_juice, a plain drink until this mod
// gives it the heal effect), its knives and its rich soil farmland block, on which crops grow at their full rate.
package vectorwing.farmersdelight;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import vectorwing.farmersdelight.common.item.KnifeItem;

public final class FarmersDelight implements ModInitializer {
    public static final String MODID = "farmersdelight";

    @Override
    public void onInitialize() {
        register("melon_juice", new Item.Properties().stacksTo(16).component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK));
        knife("iron_knife", ToolMaterial.IRON);
        knife("golden_knife", ToolMaterial.GOLD);
        knife("diamond_knife", ToolMaterial.DIAMOND);
        knife("netherite_knife", ToolMaterial.NETHERITE);
        ResourceKey<Block> richSoilFarmland = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MODID, "rich_soil_farmland"));
        // A plain block, not farmland as in Farmer's Delight.
        Registry.register(BuiltInRegistries.BLOCK, richSoilFarmland, new Block(BlockBehaviour.Properties.of().strength(0.6F).setId(richSoilFarmland)));
    }

    private static Item register(String path, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, path));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }

    private static void knife(String path, ToolMaterial material) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(MODID, path));
        // Only durability here; real knives also take attack damage and speed.
        Registry.register(BuiltInRegistries.ITEM, key, new KnifeItem(new Item.Properties().durability(material.durability()).setId(key)));
    }
}
