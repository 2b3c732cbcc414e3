// Stand-in for Mojang's brigadier, written for the start's commands: a decimal number with a lower bound.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class FloatArgumentType implements ArgumentType<Float> {
    private final float minimum;

    private FloatArgumentType(float minimum) {
        this.minimum = minimum;
    }

    public static FloatArgumentType floatArg(float min) {
        return new FloatArgumentType(min);
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(StringReader reader) throws CommandSyntaxException {
        // All remaining text goes to Float.parseFloat, which accepts forms such as 1e3 or NaN;
        // brigadier reads only the number's characters.
        String text = reader.getRemaining();
        float value;
        try {
            value = Float.parseFloat(text);
        } catch (NumberFormatException e) {
            throw fail(text.isEmpty() ? "Expected float" : "Invalid float '" + text + "'");
        }
        if (value < minimum) {
            throw fail("Float must not be less than " + minimum + ", found " + value);
        }
        reader.setCursor(reader.getTotalLength());
        return value;
    }

    private static CommandSyntaxException fail(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text)).create();
    }
}
