// Stand-in for Minecraft's /execute, written for the start: "/execute if|unless entity <targets>" tests whether the
// selector finds any entity, "/execute if block <x> <y> <z> <block>[<property>=<value>,...]" whether that block is there, and answers with
// vanilla's test line.
package net.minecraft.server.commands;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.function.Predicate;

import net.minecraft.commands.arguments.blocks.BlockPredicateArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;

/**
 * Runs only the if or unless entity test and the if block test, each as the final step, answering
 * with the pass line or "Test failed"; the game also has unless block and chains these tests into
 * further subcommands and run.
 */
public final class ExecuteCommand {
    private static final SimpleCommandExceptionType ERROR_CONDITIONAL_FAILED =
            new SimpleCommandExceptionType(new LiteralMessage("Test failed"));

    private ExecuteCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("execute").requires(source -> source.hasPermission(2))
                .then(Commands.literal("if").then(Commands.literal("entity")
                        .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("entities", EntityArgument.entities())
                                .executes(c -> testEntities(c, true))))
                        .then(Commands.literal("block").then(coordinate("x").then(coordinate("y").then(coordinate("z")
                                .then(RequiredArgumentBuilder.<CommandSourceStack, Predicate<BlockState>>argument("block", BlockPredicateArgument.blockPredicate())
                                        .executes(c -> testBlock(c, true))))))))
                .then(Commands.literal("unless").then(Commands.literal("entity")
                        .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("entities", EntityArgument.entities())
                                .executes(c -> testEntities(c, false))))));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, Integer> coordinate(String name) {
        return RequiredArgumentBuilder.argument(name, IntegerArgumentType.integer(Integer.MIN_VALUE));
    }

    /** Whether the block at the position is the one named, with the property values given. */
    private static int testBlock(CommandContext<CommandSourceStack> context, boolean expected) throws CommandSyntaxException {
        // The game takes a block position that may use relative ~ and ^ coordinates and fails on
        // an unloaded one; here the three plain integers are used as they are.
        BlockPos pos = new BlockPos(IntegerArgumentType.getInteger(context, "x"), IntegerArgumentType.getInteger(context, "y"),
                IntegerArgumentType.getInteger(context, "z"));
        boolean found = BlockPredicateArgument.getBlockPredicate(context, "block").test(context.getSource().getLevel().getBlockState(pos));
        if (found != expected) {
            throw ERROR_CONDITIONAL_FAILED.create();
        }
        context.getSource().sendSuccess(() -> Component.translatable("commands.execute.conditional.pass"), false);
        return 1;
    }

    private static int testEntities(CommandContext<CommandSourceStack> context, boolean expected) throws CommandSyntaxException {
        int count = context.getArgument("entities", EntitySelector.class).findEntities(context.getSource()).size();
        if ((count > 0) != expected) {
            throw ERROR_CONDITIONAL_FAILED.create();
        }
        context.getSource().sendSuccess(() -> expected
                ? Component.translatable("commands.execute.conditional.pass_count", count)
                : Component.translatable("commands.execute.conditional.pass"), false);
        return expected ? count : 1;
    }
}
