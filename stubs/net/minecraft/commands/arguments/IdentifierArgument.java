// Stand-in for Minecraft, written for the start's commands: an id up to the next space, in the "minecraft"
// namespace when none is given.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.resources.Identifier;

public class IdentifierArgument implements ArgumentType<Identifier> {
    public static IdentifierArgument id() {
        return new IdentifierArgument();
    }

    public static Identifier getId(CommandContext<?> context, String name) {
        return context.getArgument(name, Identifier.class);
    }

    @Override
    public Identifier parse(StringReader reader) {
        StringBuilder text = new StringBuilder();
        // Only a space ends it, unlike Minecraft.
        while (reader.canRead() && reader.peek() != ' ') {
            text.append(reader.peek());
            reader.skip();
        }
        return Identifier.parse(text.toString());
    }
}
