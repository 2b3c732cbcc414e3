// Stand-in for Deep Underworld, written from this mod's calls: the mod's initializer registers its spawn point portal
// block (deepunderworld:spawnpoint_portal), the rune block that marks a random portal's corners and the random portal
// (deepunderworld:random_portal), which flint and steel lights; its dimension, deepunderworld:deep_underworld, is one of
// the server's levels from its start.
package com.github.chongyu.deepunderworld;

import com.github.chongyu.deepunderworld.portal.protals.RandomPortalBlock;
import com.github.chongyu.deepunderworld.portal.protals.SpawnpointPortalBlock;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class DeepUnderworld implements ModInitializer {
    public static final String MOD_ID = "deepunderworld";
    public static Block spawnpointPortal;
    public static Block runeBlock;
    public static Block randomPortal;

    @Override
    public void onInitialize() {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MOD_ID, "spawnpoint_portal"));
        spawnpointPortal = Registry.register(BuiltInRegistries.BLOCK, key,
                new SpawnpointPortalBlock(BlockBehaviour.Properties.of().strength(-1.0F).setId(key)));
        ResourceKey<Block> rune = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MOD_ID, "rune_block"));
        runeBlock = Registry.register(BuiltInRegistries.BLOCK, rune, new Block(BlockBehaviour.Properties.of().strength(50.0F).setId(rune)));
        ResourceKey<Block> portal = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath(MOD_ID, "random_portal"));
        randomPortal = Registry.register(BuiltInRegistries.BLOCK, portal,
                new RandomPortalBlock(BlockBehaviour.Properties.of().strength(-1.0F).noCollission().setId(portal)));
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            ItemStack stack = player.getItemInHand(hand);
            if (level.isClientSide() || !stack.is(Items.FLINT_AND_STEEL)
                    || !RandomPortalBlock.tryLight(level, hit.getBlockPos().relative(hit.getDirection()))) {
                return InteractionResult.PASS;
            }
            stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
            return InteractionResult.SUCCESS;
        });
        ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath(MOD_ID, "deep_underworld"));
        ServerLifecycleEvents.SERVER_STARTING.register(server -> server.getLevel(dimension));
    }
}
