// Stand-in for Minecraft, written for the start's /setblock: a block id, found in the block registry.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft, which yields a BlockInput with [properties] and NBT, this stub reads only an
 * id up to a space and returns its default state.
 */
public class BlockStateArgument implements ArgumentType<BlockState> {
    private static final DynamicCommandExceptionType UNKNOWN_BLOCK =
            new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown block type '" + id + "'"));

    public static BlockStateArgument block() {
        return new BlockStateArgument();
    }

    public static BlockState getBlock(CommandContext<?> context, String name) {
        return context.getArgument(name, BlockState.class);
    }

    @Override
    public BlockState parse(StringReader reader) throws CommandSyntaxException {
        StringBuilder text = new StringBuilder();
        while (reader.canRead() && reader.peek() != ' ') {
            text.append(reader.peek());
            reader.skip();
        }
        Identifier id = Identifier.parse(text.toString());
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        if (block == null) {
            throw UNKNOWN_BLOCK.create(id);
        }
        return block.defaultBlockState();
    }
}
