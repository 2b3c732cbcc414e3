// Stand-in for Minecraft, written for the start: /fillbiome <x1> <y1> <z1> <x2> <y2> <z2> <biome> sets the biome of
// every 4x4x4 cell the box meets, as vanilla does, and answers as vanilla does.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class FillBiomeCommand {
    private static final DynamicCommandExceptionType ERROR_UNKNOWN = new DynamicCommandExceptionType(
            id -> new LiteralMessage("Can't find element '" + id + "' of type 'minecraft:worldgen/biome'"));

    private FillBiomeCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Unlike vanilla, which needs permission level 2, this stub registers no permission check,
        // takes plain integer coordinates without ~ or ^ forms, has no replace filter and puts no
        // limit on how many blocks are filled.
        dispatcher.register(Commands.literal("fillbiome").then(coordinate("x1").then(coordinate("y1").then(coordinate("z1")
                .then(coordinate("x2").then(coordinate("y2").then(coordinate("z2")
                        .then(RequiredArgumentBuilder.<CommandSourceStack, Identifier>argument("biome", reader -> {
                                    String text = reader.getRemaining();
                                    reader.setCursor(reader.getTotalLength());
                                    return Identifier.parse(text);
                                })
                                .executes(FillBiomeCommand::fill)))))))));
    }

    private static RequiredArgumentBuilder<CommandSourceStack, Integer> coordinate(String name) {
        return RequiredArgumentBuilder.argument(name, IntegerArgumentType.integer(Integer.MIN_VALUE));
    }

    private static int fill(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        Identifier id = context.getArgument("biome", Identifier.class);
        Holder<Biome> biome = Biomes.holder(ResourceKey.create(Registries.BIOME, id));
        if (biome == null) {
            throw ERROR_UNKNOWN.create(id);
        }
        int[] from = new int[3];
        int[] to = new int[3];
        String[] axes = {"x", "y", "z"};
        for (int i = 0; i < 3; i++) {
            int a = IntegerArgumentType.getInteger(context, axes[i] + "1");
            int b = IntegerArgumentType.getInteger(context, axes[i] + "2");
            from[i] = Math.min(a, b) >> 2 << 2;
            to[i] = Math.max(a, b) >> 2 << 2;
        }
        ServerLevel level = context.getSource().getLevel();
        int count = 0;
        for (int x = from[0]; x <= to[0]; x += 4) {
            for (int y = from[1]; y <= to[1]; y += 4) {
                for (int z = from[2]; z <= to[2]; z += 4) {
                    level.setBiome(new BlockPos(x, y, z), biome);
                    count++;
                }
            }
        }
        int entries = count;
        context.getSource().sendSuccess(() -> Component.literal(entries + " biome entries set between " + from[0] + ", "
                + from[1] + ", " + from[2] + " and " + to[0] + ", " + to[1] + ", " + to[2]), true);
        return count;
    }
}
