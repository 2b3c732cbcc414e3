// Stand-in for Minecraft, written for the start's commands: /loot give <targets> loot <table> rolls the table as a
// chest is filled where the command runs and gives each target the items, answering as the game does.
package net.minecraft.server.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootCommand {
    private LootCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only give <players> loot <table> is registered; vanilla /loot also has other targets
        // (spawn, insert, replace) and other sources (fish, kill, mine).
        dispatcher.register(Commands.literal("loot").requires(source -> Commands.LEVEL_GAMEMASTERS.check(source.permissions()))
                .then(Commands.literal("give")
                        .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("players", EntityArgument.players())
                                .then(Commands.literal("loot")
                                        .then(RequiredArgumentBuilder.<CommandSourceStack, Identifier>argument("loot_table", IdentifierArgument.id())
                                                .executes(c -> give(c.getSource(), EntityArgument.getPlayers(c, "players"),
                                                        IdentifierArgument.getId(c, "loot_table"))))))));
    }

    private static int give(CommandSourceStack source, Collection<ServerPlayer> players, Identifier id) throws CommandSyntaxException {
        ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, id);
        if (!source.getServer().reloadableRegistries().hasLootTable(key)) {
            throw new SimpleCommandExceptionType(new LiteralMessage("Can't find element '" + id + "' of type 'minecraft:loot_table'")).create();
        }
        List<ItemStack> drops = source.getServer().reloadableRegistries().getLootTable(key)
                .getRandomItems(new LootContext(source.getLevel(), null));
        List<ItemStack> given = new ArrayList<>();
        for (ServerPlayer player : players) {
            for (ItemStack stack : drops) {
                ItemStack copy = stack.copy();
                given.add(copy.copy());
                player.getInventory().add(copy);
            }
        }
        if (given.size() == 1) {
            ItemStack stack = given.getFirst();
            source.sendSuccess(() -> Component.literal("Dropped " + stack.getCount() + " " + stack.getDisplayName().getString()
                    + " from loot table " + id), false);
        } else {
            source.sendSuccess(() -> Component.literal("Dropped " + given.size() + " items from loot table " + id), false);
        }
        return given.size();
    }
}
