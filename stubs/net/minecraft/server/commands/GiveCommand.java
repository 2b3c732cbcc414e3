// Stand-in for Minecraft, written from this mod's calls: /give <targets> <item> [<count>].
package net.minecraft.server.commands;

import java.util.Collection;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class GiveCommand {
    private GiveCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // No permission check is registered here, unlike vanilla /give, which needs level 2.
        dispatcher.register(Commands.literal("give")
                .then(RequiredArgumentBuilder.<CommandSourceStack, net.minecraft.commands.arguments.selector.EntitySelector>argument("targets", EntityArgument.players())
                        .then(RequiredArgumentBuilder.<CommandSourceStack, ItemInput>argument("item", ItemArgument.item())
                                .executes(c -> give(c.getSource(), ItemArgument.getItem(c, "item"), EntityArgument.getPlayers(c, "targets"), 1))
                                .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("count", IntegerArgumentType.integer(1))
                                        .executes(c -> give(c.getSource(), ItemArgument.getItem(c, "item"),
                                                EntityArgument.getPlayers(c, "targets"), IntegerArgumentType.getInteger(c, "count")))))));
    }

    private static int give(CommandSourceStack source, ItemInput item, Collection<ServerPlayer> targets, int count)
            throws CommandSyntaxException {
        ItemStack shown = item.createItemStack(1);
        for (ServerPlayer player : targets) {
            // Whatever does not fit in the inventory is lost here; vanilla drops the rest as an
            // item at the player.
            player.getInventory().add(item.createItemStack(count));
        }
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.literal("Gave " + count + " " + shown.getDisplayName().getString() + " to "
                    + targets.iterator().next().getName().getString()), true);
        } else {
            source.sendSuccess(() -> Component.literal("Gave " + count + " " + shown.getDisplayName().getString() + " to "
                    + targets.size() + " players"), true);
        }
        return targets.size();
    }
}
