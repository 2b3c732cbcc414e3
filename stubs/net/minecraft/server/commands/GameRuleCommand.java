// Stand-in for Minecraft's /gamerule, written for the start: "/gamerule <rule>" tells the rule's value and
// "/gamerule <rule> <value>" sets it, answering as vanilla does. A rule goes by its id (random_tick_speed) or the
// same words in camel case (randomTickSpeed).
package net.minecraft.server.commands;

import java.util.LinkedHashSet;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

public final class GameRuleCommand {
    private GameRuleCommand() {
    }

    @SuppressWarnings("unchecked")
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> gamerule = Commands.literal("gamerule").requires(source -> source.hasPermission(2));
        for (GameRule<?> rule : GameRules.RULES) {
            StringBuilder camel = new StringBuilder();
            for (String word : rule.id().split("_")) {
                camel.append(camel.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
            }
            for (String name : new LinkedHashSet<>(List.of(rule.id(), camel.toString()))) {
                LiteralArgumentBuilder<CommandSourceStack> node = Commands.literal(name).executes(c -> query(c, rule));
                if (rule.defaultValue() instanceof Boolean) {
                    GameRule<Boolean> flag = (GameRule<Boolean>) rule;
                    node.then(Commands.literal("true").executes(c -> set(c, flag, true)))
                            .then(Commands.literal("false").executes(c -> set(c, flag, false)));
                } else {
                    GameRule<Integer> number = (GameRule<Integer>) rule;
                    node.then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("value", IntegerArgumentType.integer(Integer.MIN_VALUE))
                            .executes(c -> set(c, number, IntegerArgumentType.getInteger(c, "value"))));
                }
                gamerule.then(node);
            }
        }
        dispatcher.register(gamerule);
    }

    private static int query(CommandContext<CommandSourceStack> context, GameRule<?> rule) {
        Object value = context.getSource().getServer().getGameRules().get(rule);
        context.getSource().sendSuccess(() -> Component.literal("Gamerule " + rule.id() + " is currently set to: " + value), false);
        return value instanceof Integer number ? number : Boolean.TRUE.equals(value) ? 1 : 0;
    }

    private static <T> int set(CommandContext<CommandSourceStack> context, GameRule<T> rule, T value) {
        context.getSource().getServer().getGameRules().set(rule, value, context.getSource().getServer());
        context.getSource().sendSuccess(() -> Component.literal("Gamerule " + rule.id() + " is now set to: " + value), true);
        return value instanceof Integer number ? number : Boolean.TRUE.equals(value) ? 1 : 0;
    }
}
