// Stand-in for Minecraft, written for the start's commands: one coordinate of a position, absolute ("12.5") or
// relative to the source ("~", "~-3"); the start's dispatcher reads each axis as its own word.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public record WorldCoordinate(boolean relative, double value) {
    private static final SimpleCommandExceptionType ERROR_EXPECTED_DOUBLE =
            new SimpleCommandExceptionType(new LiteralMessage("Expected a coordinate"));

    /** The coordinate for a source standing at {@code sourceValue} on this axis. */
    public double get(double sourceValue) {
        return relative ? value + sourceValue : value;
    }

    public static ArgumentType<WorldCoordinate> argument() {
        return WorldCoordinate::parse;
    }

    public static WorldCoordinate get(CommandContext<?> context, String name) {
        return context.getArgument(name, WorldCoordinate.class);
    }

    private static WorldCoordinate parse(StringReader reader) throws CommandSyntaxException {
        // Consumes all remaining text; Minecraft's parser stops at the next space.
        String text = reader.getRemaining();
        boolean relative = text.startsWith("~");
        String number = relative ? text.substring(1) : text;
        try {
            double value = number.isEmpty() && relative ? 0.0 : Double.parseDouble(number);
            reader.setCursor(reader.getTotalLength());
            return new WorldCoordinate(relative, value);
        } catch (NumberFormatException e) {
            throw ERROR_EXPECTED_DOUBLE.create();
        }
    }
}
