// Stand-in for Minecraft, written for the start's commands: a registered value named by its id (namespace
// "minecraft" when none is given), found in its registry when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * Unlike Minecraft, whose parser stops after the id's own characters, this stub takes all
 * remaining input, spaces included, as the id.
 */
public class ResourceArgument<T> implements ArgumentType<Holder.Reference<T>> {
    private final Registry<T> registry;

    private ResourceArgument(Registry<T> registry) {
        this.registry = registry;
    }

    public static <T> ResourceArgument<T> resource(Registry<T> registry) {
        return new ResourceArgument<>(registry);
    }

    @SuppressWarnings("unchecked")
    public static <T> Holder.Reference<T> getResource(CommandContext<?> context, String name) {
        return context.getArgument(name, Holder.Reference.class);
    }

    @Override
    public Holder.Reference<T> parse(StringReader reader) throws CommandSyntaxException {
        String text = reader.getRemaining();
        int colon = text.indexOf(':');
        Identifier id = colon < 0 ? Identifier.fromNamespaceAndPath("minecraft", text)
                : Identifier.fromNamespaceAndPath(text.substring(0, colon), text.substring(colon + 1));
        Holder.Reference<T> holder = registry.get(id).orElseThrow(() -> new SimpleCommandExceptionType(new LiteralMessage(
                "Can't find element '" + id + "' of type '" + registry.key().identifier() + "'")).create());
        reader.setCursor(reader.getTotalLength());
        return holder;
    }
}
