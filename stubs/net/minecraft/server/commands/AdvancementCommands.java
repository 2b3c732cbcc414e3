// Stand-in for Minecraft, written for the start's commands: /advancement grant <targets> only <advancement> meets
// every criterion of the advancement for each target, answering as the game does.
package net.minecraft.server.commands;

import java.util.Collection;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Registers only the grant only <advancement> form; the game also takes a trailing criterion, a
 * revoke branch and the from, through, until and everything modes, none of which this stub has.
 */
public final class AdvancementCommands {
    private AdvancementCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("advancement").requires(source -> Commands.LEVEL_GAMEMASTERS.check(source.permissions()))
                .then(Commands.literal("grant")
                        .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("targets", EntityArgument.players())
                                .then(Commands.literal("only")
                                        .then(RequiredArgumentBuilder.<CommandSourceStack, Identifier>argument("advancement", IdentifierArgument.id())
                                                .executes(c -> grant(c.getSource(), EntityArgument.getPlayers(c, "targets"),
                                                        IdentifierArgument.getId(c, "advancement"))))))));
    }

    private static int grant(CommandSourceStack source, Collection<ServerPlayer> targets, Identifier id) throws CommandSyntaxException {
        AdvancementHolder advancement = source.getServer().getAdvancements().get(id);
        if (advancement == null) {
            throw new SimpleCommandExceptionType(new LiteralMessage("Unknown advancement: " + id)).create();
        }
        int granted = 0;
        for (ServerPlayer player : targets) {
            boolean any = false;
            for (String criterion : advancement.value().criteria().keySet()) {
                any |= player.getAdvancements().award(advancement, criterion);
            }
            granted += any ? 1 : 0;
        }
        // The game names the advancement by its display title where it has one; here the bracketed
        // id is always used.
        String name = "[" + id + "]";
        String who = targets.size() == 1 ? targets.iterator().next().getName().getString() : targets.size() + " players";
        if (granted == 0) {
            throw new SimpleCommandExceptionType(new LiteralMessage(
                    "Couldn't grant advancement " + name + " to " + who + " as they already have it")).create();
        }
        source.sendSuccess(() -> Component.literal("Granted the advancement " + name + " to " + who), true);
        return granted;
    }
}
