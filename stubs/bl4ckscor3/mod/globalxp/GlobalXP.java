// Stand-in for Global XP, written from this mod's calls: the mod's initializer registers the XP block
// (globalxp:xp_block), its item and its block entity.
package bl4ckscor3.mod.globalxp;

import java.util.Set;

import bl4ckscor3.mod.globalxp.xpblock.XPBlock;
import bl4ckscor3.mod.globalxp.xpblock.XPBlockEntity;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class GlobalXP implements ModInitializer {
    public static final String MODID = "globalxp";
    public static XPBlock xpBlock;
    public static BlockEntityType<XPBlockEntity> xpBlockEntityType;

    @Override
    public void onInitialize() {
        Identifier id = Identifier.fromNamespaceAndPath(MODID, "xp_block");
        xpBlock = Registry.register(BuiltInRegistries.BLOCK, ResourceKey.create(Registries.BLOCK, id),
                new XPBlock(BlockBehaviour.Properties.of().strength(12.5F).setId(ResourceKey.create(Registries.BLOCK, id))));
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(xpBlock, new Item.Properties().setId(itemKey)));
        xpBlockEntityType = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id,
                new BlockEntityType<>(XPBlockEntity::new, Set.<Block>of(xpBlock)));
    }
}
