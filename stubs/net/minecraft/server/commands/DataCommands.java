// Stand-in for Minecraft, written from this mod's calls: /data get entity <target> SelectedItem prints the held stack
// as the game writes it: its id, count and every component it carries.
package net.minecraft.server.commands;

import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class DataCommands {
    private static final SimpleCommandExceptionType NOTHING_FOUND =
            new SimpleCommandExceptionType(new LiteralMessage("Found no elements matching SelectedItem"));

    private DataCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("data").then(Commands.literal("get").then(Commands.literal("entity")
                .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("target", EntityArgument.players())
                        .then(Commands.literal("SelectedItem").executes(c -> {
                            ServerPlayer player = EntityArgument.getPlayers(c, "target").iterator().next();
                            return selectedItem(c.getSource(), player);
                        }))))));
    }

    private static int selectedItem(CommandSourceStack source, ServerPlayer player) throws CommandSyntaxException {
        ItemStack stack = player.getInventory().getSelectedItem();
        if (stack.isEmpty()) {
            throw NOTHING_FOUND.create();
        }
        DataComponentMap components = stack.getComponents();
        List<String> entries = new ArrayList<>();
        for (DataComponentType<?> type : components.keySet()) {
            entries.add("\"" + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type) + "\": " + snbt(components.get(type)));
        }
        String data = "{id: \"" + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "\", count: " + stack.getCount()
                + ", components: {" + String.join(", ", entries) + "}}";
        source.sendSuccess(() -> Component.literal(player.getName().getString() + " has the following entity data: " + data), false);
        return 1;
    }

    /** A component value written as the game's text form of data. */
    static String snbt(Object value) {
        return switch (value) {
            case null -> "null";
            case Boolean b -> b ? "1b" : "0b";
            case Long l -> l + "L";
            case Float f -> f + "f";
            case Double d -> d + "d";
            case Number n -> n.toString();
            case String s -> "\"" + s + "\"";
            case Enum<?> e -> "\"" + e.name().toLowerCase(Locale.ROOT) + "\"";
            case Component c -> "\"" + c.getString() + "\"";
            case HolderSet<?> set -> set.unwrapKey().map(tag -> "\"#" + tag.location() + "\"").orElseGet(() -> {
                List<String> ids = new ArrayList<>();
                set.forEach(holder -> ids.add(snbt(holder)));
                return ids.size() == 1 ? ids.getFirst() : "[" + String.join(", ", ids) + "]";
            });
            case Holder<?> holder -> holder.unwrapKey().map(key -> "\"" + key.identifier() + "\"").orElse(snbt(holder.value()));
            case Iterable<?> list -> "[" + java.util.stream.StreamSupport.stream(list.spliterator(), false)
                    .map(DataCommands::snbt).collect(Collectors.joining(", ")) + "]";
            case Record record -> recordSnbt(record);
            default -> "\"" + value + "\"";
        };
    }

    private static String recordSnbt(Record record) {
        List<String> fields = new ArrayList<>();
        for (RecordComponent component : record.getClass().getRecordComponents()) {
            try {
                component.getAccessor().setAccessible(true);
                fields.add(component.getName() + ": " + snbt(component.getAccessor().invoke(record)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return "{" + String.join(", ", fields) + "}";
    }
}
