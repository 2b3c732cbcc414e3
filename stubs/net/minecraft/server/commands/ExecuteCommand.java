// Stand-in for Minecraft's /execute, written for the start: "/execute if|unless entity <targets>" tests whether the
// selector finds any entity and answers with vanilla's test line.
package net.minecraft.server.commands;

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

public final class ExecuteCommand {
    private static final SimpleCommandExceptionType ERROR_CONDITIONAL_FAILED =
            new SimpleCommandExceptionType(new LiteralMessage("Test failed"));

    private ExecuteCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("execute").requires(source -> source.hasPermission(2))
                .then(Commands.literal("if").then(Commands.literal("entity")
                        .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("entities", EntityArgument.entities())
                                .executes(c -> testEntities(c, true)))))
                .then(Commands.literal("unless").then(Commands.literal("entity")
                        .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("entities", EntityArgument.entities())
                                .executes(c -> testEntities(c, false))))));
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
