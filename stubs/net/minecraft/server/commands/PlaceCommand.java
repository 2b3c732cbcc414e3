// Stand-in for Minecraft, written for the start: /place structure <structure> places the structure's start at the
// source's position in its level, as one piece 49 blocks across and 10 high from the block below it (no blocks are
// built), and answers as vanilla does.
package net.minecraft.server.commands;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public final class PlaceCommand {
    private static final DynamicCommandExceptionType ERROR_UNKNOWN = new DynamicCommandExceptionType(
            id -> new LiteralMessage("Can't find element '" + id + "' of type 'minecraft:worldgen/structure'"));

    private PlaceCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the structure form is registered, with no permission check and no position
        // argument; vanilla /place needs level 2, takes an optional position and also has feature,
        // jigsaw and template forms.
        dispatcher.register(Commands.literal("place").then(Commands.literal("structure")
                .then(RequiredArgumentBuilder.<CommandSourceStack, Identifier>argument("structure", reader -> {
                            String text = reader.getRemaining();
                            reader.setCursor(reader.getTotalLength());
                            return Identifier.parse(text);
                        })
                        .executes(PlaceCommand::placeStructure))));
    }

    private static int placeStructure(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Identifier id = context.getArgument("structure", Identifier.class);
        Holder<Structure> structure = Structure.REGISTRY.get(id).orElseThrow(() -> ERROR_UNKNOWN.create(id));
        BlockPos pos = BlockPos.containing(context.getSource().getPosition());
        BoundingBox box = new BoundingBox(pos.getX() - 24, pos.getY() - 1, pos.getZ() - 24,
                pos.getX() + 24, pos.getY() + 8, pos.getZ() + 24);
        context.getSource().getLevel().structureManager().addStart(structure,
                new StructureStart(structure.value(), new ChunkPos(pos), List.of(new StructurePiece(box))));
        context.getSource().sendSuccess(() -> Component.literal("Generated structure \"" + id + "\" at " + pos.getX()
                + ", " + pos.getY() + ", " + pos.getZ()), true);
        return 1;
    }
}
