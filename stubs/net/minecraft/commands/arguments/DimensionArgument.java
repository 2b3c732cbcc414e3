// Stand-in for Minecraft, written for the start's commands: a dimension's id, resolved to the server's level.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

public class DimensionArgument implements ArgumentType<Identifier> {
    private static final DynamicCommandExceptionType ERROR_INVALID_VALUE =
            new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown dimension '" + id + "'"));

    public static DimensionArgument dimension() {
        return new DimensionArgument();
    }

    public static ServerLevel getDimension(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        Identifier id = context.getArgument(name, Identifier.class);
        for (ServerLevel level : context.getSource().getServer().getAllLevels()) {
            if (level.dimension().identifier().equals(id)) {
                return level;
            }
        }
        throw ERROR_INVALID_VALUE.create(id);
    }

    @Override
    public Identifier parse(StringReader reader) throws CommandSyntaxException {
        // Consumes all remaining input as the id, unlike the game, which reads one id and leaves
        // the rest for later arguments.
        String text = reader.getRemaining();
        reader.setCursor(reader.getTotalLength());
        return Identifier.parse(text);
    }
}
