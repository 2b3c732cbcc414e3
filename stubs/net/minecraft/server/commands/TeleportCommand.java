// Stand-in for Minecraft's /tp, written for the start: "/tp <targets> <x> <y> <z>" (a coordinate may be ~ or ~n,
// relative to the target) moves each target and answers as vanilla does; "/execute in <dimension> run tp <targets>
// <x> <y> <z>" moves them into that dimension.
package net.minecraft.server.commands;

import java.util.Collection;
import java.util.Locale;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.DimensionArgument;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class TeleportCommand {
    private static final SimpleCommandExceptionType EXPECTED_DOUBLE = new SimpleCommandExceptionType(new LiteralMessage("Expected double"));

    private TeleportCommand() {
    }

    /** A coordinate as typed: a number, or ~ with an optional offset from the target's own. */
    private record Coordinate(boolean relative, double value) {
        double resolve(double own) {
            return relative ? own + value : value;
        }
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the coordinate forms are registered here; vanilla /tp also takes a destination
        // entity, a lone location for the sender, and facing.
        dispatcher.register(Commands.literal("tp").requires(source -> source.hasPermission(2)).then(targets(c -> null)));
        dispatcher.register(Commands.literal("execute").requires(source -> source.hasPermission(2)).then(Commands.literal("in")
                .then(RequiredArgumentBuilder.<CommandSourceStack, Identifier>argument("dimension", DimensionArgument.dimension())
                        .then(Commands.literal("run").then(Commands.literal("tp")
                                .then(targets(c -> DimensionArgument.getDimension(c, "dimension"))))))));
    }

    @FunctionalInterface
    private interface LevelChoice {
        ServerLevel level(CommandContext<CommandSourceStack> context) throws CommandSyntaxException;
    }

    private static ArgumentBuilder<CommandSourceStack, ?> targets(LevelChoice levelChoice) {
        return RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("targets", EntityArgument.entities())
                .then(RequiredArgumentBuilder.<CommandSourceStack, Coordinate>argument("x", TeleportCommand::coordinate)
                        .then(RequiredArgumentBuilder.<CommandSourceStack, Coordinate>argument("y", TeleportCommand::coordinate)
                                .then(RequiredArgumentBuilder.<CommandSourceStack, Coordinate>argument("z", TeleportCommand::coordinate)
                                        .executes(c -> teleport(c, levelChoice.level(c), false))
                                        .then(RequiredArgumentBuilder.<CommandSourceStack, Coordinate>argument("yRot", TeleportCommand::coordinate)
                                                .then(RequiredArgumentBuilder.<CommandSourceStack, Coordinate>argument("xRot", TeleportCommand::coordinate)
                                                        .executes(c -> teleport(c, levelChoice.level(c), true)))))));
    }

    private static Coordinate coordinate(StringReader reader) throws CommandSyntaxException {
        String text = reader.getRemaining();
        reader.setCursor(reader.getTotalLength());
        boolean relative = text.startsWith("~");
        String number = relative ? text.substring(1) : text;
        try {
            // Integer x and z are kept as typed here, while vanilla /tp centres them on the block
            // by adding 0.5; caret local coordinates fail this parse, though vanilla accepts them.
            return new Coordinate(relative, number.isEmpty() && relative ? 0.0 : Double.parseDouble(number));
        } catch (NumberFormatException e) {
            throw EXPECTED_DOUBLE.create();
        }
    }

    /** Moves the targets there, turned as given (yaw and pitch, each ~-relative too), else as they were. */
    private static int teleport(CommandContext<CommandSourceStack> context, ServerLevel into, boolean rotated) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.getEntities(context, "targets");
        Coordinate x = context.getArgument("x", Coordinate.class);
        Coordinate y = context.getArgument("y", Coordinate.class);
        Coordinate z = context.getArgument("z", Coordinate.class);
        Entity last = null;
        for (Entity target : targets) {
            double tx = x.resolve(target.getX());
            double ty = y.resolve(target.getY());
            double tz = z.resolve(target.getZ());
            float yRot = rotated ? (float) context.getArgument("yRot", Coordinate.class).resolve(target.getYRot()) : target.getYRot();
            float xRot = rotated ? (float) context.getArgument("xRot", Coordinate.class).resolve(target.getXRot()) : target.getXRot();
            if (target instanceof ServerPlayer player) {
                player.teleportTo(into != null ? into : player.level(), tx, ty, tz, yRot, xRot);
            } else {
                // Non-players only move within their current level here, so the dimension from
                // execute in is ignored for them; vanilla carries any entity into it.
                target.snapTo(tx, ty, tz, yRot, xRot);
            }
            last = target;
        }
        Entity moved = last;
        String where = String.format(Locale.ROOT, "%f, %f, %f", moved.getX(), moved.getY(), moved.getZ());
        context.getSource().sendSuccess(() -> Component.literal(targets.size() == 1
                ? "Teleported " + moved.getName().getString() + " to " + where
                : "Teleported " + targets.size() + " entities to " + where), true);
        return targets.size();
    }
}
