// Stand-in for Minecraft, written for the start's /execute if block: a block id with, between brackets, the values
// some of its state properties must have (minecraft:composter[level=7]).
package net.minecraft.commands.arguments.blocks;

import java.util.function.Predicate;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Unlike Minecraft, which also takes block tags and NBT and tests a BlockInWorld, this stub takes
 * a plain id with optional [property=value] pairs and tests a BlockState.
 */
public class BlockPredicateArgument implements ArgumentType<Predicate<BlockState>> {
    private static final DynamicCommandExceptionType UNKNOWN_PROPERTY =
            new DynamicCommandExceptionType(name -> new LiteralMessage("Unknown property '" + name + "'"));

    public static BlockPredicateArgument blockPredicate() {
        return new BlockPredicateArgument();
    }

    @SuppressWarnings("unchecked")
    public static Predicate<BlockState> getBlockPredicate(CommandContext<?> context, String name) {
        return context.getArgument(name, Predicate.class);
    }

    @Override
    public Predicate<BlockState> parse(StringReader reader) throws CommandSyntaxException {
        StringBuilder id = new StringBuilder();
        while (reader.canRead() && reader.peek() != ' ' && reader.peek() != '[') {
            id.append(reader.peek()); reader.skip();
        }
        BlockState block = new BlockStateArgument().parse(new StringReader(id.toString()));
        Predicate<BlockState> test = state -> state.getBlock() == block.getBlock();
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            StringBuilder inside = new StringBuilder();
            while (reader.canRead() && reader.peek() != ']') {
                inside.append(reader.peek()); reader.skip();
            }
            reader.skip();
            for (String pair : inside.toString().split(",")) {
                String[] parts = pair.split("=", 2);
                Property<?> property = block.getBlock().getStateDefinition().getProperties().stream()
                        .filter(p -> p.getName().equals(parts[0].trim())).findFirst().orElse(null);
                if (property == null || parts.length < 2) {
                    throw UNKNOWN_PROPERTY.create(parts[0]);
                }
                String value = parts[1].trim();
                // Minecraft refuses a value the property cannot take; here the test just never
                // passes.
                test = test.and(state -> String.valueOf(state.getValue(property)).equalsIgnoreCase(value));
            }
        }
        return test;
    }
}
