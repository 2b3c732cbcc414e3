// Stand-in for Minecraft, written from this mod's calls: a command argument naming an item by its id, with
// components after it in brackets as far as a job types them: potion_contents="<potion>" or {potion:"<potion>"},
// damage=<n>, enchantments or stored_enchantments={"<enchantment>":<level>,...}, attribute_modifiers=[{type:"<attribute>",
// id:"<id>",amount:<n>,operation:"add_value",slot:"mainhand"},...], a flag, <component>=true, or a whole number, such
// as mite-be-2:quality=2.
package net.minecraft.commands.arguments.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

/**
 * Minecraft decodes each component's value with that component's codec, checking its type; this
 * stub builds values by hand, so any component given true or false gets a Boolean and any given a
 * whole number an Integer, whatever its type.
 */
public class ItemArgument implements ArgumentType<ItemInput> {
    private static final DynamicCommandExceptionType UNKNOWN_ITEM =
            new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown item '" + id + "'"));
    private static final DynamicCommandExceptionType UNKNOWN_COMPONENT =
            new DynamicCommandExceptionType(id -> new LiteralMessage("Unknown component '" + id + "'"));
    private static final DynamicCommandExceptionType MALFORMED_COMPONENT =
            new DynamicCommandExceptionType(text -> new LiteralMessage("Malformed component: " + text));

    public static ItemArgument item() {
        return new ItemArgument();
    }

    public static ItemInput getItem(CommandContext<?> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        // Unlike Minecraft, which stops at the end of the item and its brackets so later arguments
        // can follow, this stub takes all remaining input, spaces included.
        StringBuilder text = new StringBuilder();
        while (reader.canRead()) {
            text.append(reader.peek());
            reader.skip();
        }
        String input = text.toString();
        int bracket = input.indexOf('[');
        Identifier id = Identifier.parse(bracket < 0 ? input : input.substring(0, bracket));
        var item = BuiltInRegistries.ITEM.getOptional(id).orElseThrow(() -> UNKNOWN_ITEM.create(id));
        Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();
        if (bracket >= 0) {
            if (!input.endsWith("]")) {
                throw MALFORMED_COMPONENT.create(input.substring(bracket));
            }
            for (String entry : input.substring(bracket + 1, input.length() - 1).split(",(?![^\\[]*])(?![^{]*})")) {
                int equals = entry.indexOf('=');
                if (equals < 0) {
                    throw MALFORMED_COMPONENT.create(entry);
                }
                Identifier typeId = Identifier.parse(entry.substring(0, equals));
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getOptional(typeId)
                        .orElseThrow(() -> UNKNOWN_COMPONENT.create(typeId));
                // A component named twice keeps its last value here, where Minecraft refuses the
                // repeat.
                components.put(type, value(type, entry.substring(equals + 1)));
            }
        }
        return new ItemInput(item, components);
    }

    /** The component's value from its text: a potion by id, alone or as {potion:...}; a damage as a number; enchantments with levels; a flag's true or false. */
    private static Object value(DataComponentType<?> type, String text) throws CommandSyntaxException {
        if (type == DataComponents.POTION_CONTENTS) {
            // Minecraft also reads custom_color and custom_effects in the braces; this stub takes
            // only {potion:...} or a bare id, with quotes removed.
            String potion = text.startsWith("{potion:") && text.endsWith("}") ? text.substring(8, text.length() - 1) : text;
            Identifier potionId = Identifier.parse(potion.replace("\"", ""));
            return new PotionContents(BuiltInRegistries.POTION.get(potionId)
                    .orElseThrow(() -> MALFORMED_COMPONENT.create("unknown potion " + potionId)));
        }
        if (type == DataComponents.DAMAGE) {
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                throw MALFORMED_COMPONENT.create(text);
            }
        }
        if (type == DataComponents.ENCHANTMENTS || type == DataComponents.STORED_ENCHANTMENTS) {
            // {"<enchantment>":<level>,...}
            ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            String inside = text.startsWith("{") && text.endsWith("}") ? text.substring(1, text.length() - 1) : null;
            for (String pair : inside == null || inside.isBlank() ? new String[0] : inside.split(",")) {
                int colon = pair.lastIndexOf(':');
                try {
                    Identifier enchantmentId = Identifier.parse(pair.substring(0, Math.max(colon, 0)).replace("\"", "").trim());
                    enchantments.set(Enchantments.REGISTRY.get(enchantmentId)
                            .orElseThrow(() -> MALFORMED_COMPONENT.create("unknown enchantment " + enchantmentId)),
                            Integer.parseInt(pair.substring(colon + 1).trim()));
                } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                    throw MALFORMED_COMPONENT.create(text);
                }
            }
            if (inside == null) {
                throw MALFORMED_COMPONENT.create(text);
            }
            return enchantments.toImmutable();
        }
        if (text.equals("true") || text.equals("false")) {
            return Boolean.parseBoolean(text); // a flag, such as mite-be-2:fire_ward=true
        }
        if (type == DataComponents.ATTRIBUTE_MODIFIERS && text.startsWith("[") && text.endsWith("]")) {
            ItemAttributeModifiers.Builder modifiers = ItemAttributeModifiers.builder();
            Matcher entry = Pattern.compile("\\{([^}]*)}").matcher(text);
            while (entry.find()) {
                Map<String, String> fields = new HashMap<>();
                for (String field : entry.group(1).split(",")) {
                    fields.put(field.substring(0, Math.max(field.indexOf(':'), 0)).trim(),
                            field.substring(field.indexOf(':') + 1).replace("\"", "").trim());
                }
                try {
                    modifiers.add(BuiltInRegistries.ATTRIBUTE.get(Identifier.parse(fields.get("type"))).orElseThrow(),
                            new AttributeModifier(Identifier.parse(fields.get("id")), Double.parseDouble(fields.get("amount")),
                                    AttributeModifier.Operation.valueOf(fields.get("operation").toUpperCase(Locale.ROOT))),
                            EquipmentSlotGroup.valueOf(fields.getOrDefault("slot", "any").toUpperCase(Locale.ROOT)));
                } catch (RuntimeException e) {
                    throw MALFORMED_COMPONENT.create(entry.group());
                }
            }
            return modifiers.build();
        }
        if (text.matches("-?\\d+")) {
            return Integer.parseInt(text);
        }
        throw MALFORMED_COMPONENT.create(text);
    }
}
