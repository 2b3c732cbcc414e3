// Stand-in for Minecraft's /experience, written for the start: "/experience add <targets> <amount> [points|levels]"
// gives each player target the points (the default) or levels and answers as vanilla does. The xp alias redirects here.
package net.minecraft.server.commands;

import java.util.Collection;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class ExperienceCommand {
    private ExperienceCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only add is registered here; vanilla /experience also has set and query branches, which
        // this stub lacks.
        LiteralCommandNode<CommandSourceStack> experience = dispatcher.register(Commands.literal("experience")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("add").then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("targets", EntityArgument.players())
                        .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("amount", IntegerArgumentType.integer(Integer.MIN_VALUE))
                                .executes(c -> add(c, false))
                                .then(Commands.literal("points").executes(c -> add(c, false)))
                                .then(Commands.literal("levels").executes(c -> add(c, true)))))));
        dispatcher.register(Commands.literal("xp").requires(source -> source.hasPermission(2)).redirect(experience));
    }

    private static int add(CommandContext<CommandSourceStack> context, boolean levels) throws CommandSyntaxException {
        Collection<ServerPlayer> targets = EntityArgument.getPlayers(context, "targets");
        int amount = IntegerArgumentType.getInteger(context, "amount");
        for (ServerPlayer player : targets) {
            if (levels) {
                player.giveExperienceLevels(amount);
            } else {
                player.giveExperiencePoints(amount);
            }
        }
        String what = levels ? "experience levels" : "experience points";
        String who = targets.size() == 1 ? targets.iterator().next().getName().getString() : targets.size() + " players";
        context.getSource().sendSuccess(() -> Component.literal("Gave " + amount + " " + what + " to " + who), true);
        return targets.size();
    }
}
