// Stand-in for Minecraft, written for the start: /particle <name> [<x> <y> <z>], shown to the players within 32 blocks.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.IdentifierArgument;
import net.minecraft.commands.arguments.coordinates.WorldCoordinate;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

public final class ParticleCommand {
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_PARTICLE =
            new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown particle: " + id));

    private ParticleCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("particle").requires(source -> source.hasPermission(2))
                .then(RequiredArgumentBuilder.<CommandSourceStack, Identifier>argument("name", IdentifierArgument.id())
                        .executes(c -> show(c, c.getSource().getPosition()))
                        .then(RequiredArgumentBuilder.<CommandSourceStack, WorldCoordinate>argument("x", WorldCoordinate.argument())
                                .then(RequiredArgumentBuilder.<CommandSourceStack, WorldCoordinate>argument("y", WorldCoordinate.argument())
                                        .then(RequiredArgumentBuilder.<CommandSourceStack, WorldCoordinate>argument("z", WorldCoordinate.argument())
                                                .executes(c -> show(c, position(c))))))));
    }

    private static Vec3 position(CommandContext<CommandSourceStack> context) {
        Vec3 at = context.getSource().getPosition();
        return new Vec3(WorldCoordinate.get(context, "x").get(at.x), WorldCoordinate.get(context, "y").get(at.y),
                WorldCoordinate.get(context, "z").get(at.z));
    }

    private static int show(CommandContext<CommandSourceStack> context, Vec3 pos) throws CommandSyntaxException {
        Identifier id = IdentifierArgument.getId(context, "name");
        if (!(ParticleType.byId(id) instanceof ParticleOptions particle)) {
            throw ERROR_UNKNOWN_PARTICLE.create(id);
        }
        // Nothing here checks how many players got the particle: vanilla fails with "not visible
        // for anybody" when none did and returns that count, while this stub always succeeds with
        // 1.
        context.getSource().getLevel().sendParticles(particle, pos.x, pos.y, pos.z, 0, 0.0, 0.0, 0.0, 0.0);
        context.getSource().sendSuccess(() -> Component.literal("Displaying particle " + id), true);
        return 1;
    }
}
