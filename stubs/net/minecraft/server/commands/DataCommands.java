// Stand-in for Minecraft, written from this mod's calls: /data get entity <target> prints the entity as the game
// writes it, and /data get entity <target> SelectedItem the held stack: its id, count and every component it carries,
// /data get entity <target> foodLevel the player's food, Health a living entity's health, and /data get block <x> <y>
// <z> the block entity there.
package net.minecraft.server.commands;

import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;

/**
 * Answers /data get for a block position, for a whole entity, or for one of a few fixed entity
 * keys, building text in the manner of the game's saved data and replying with it. Unlike the
 * game, no permission level is required, only these listed keys can be read instead of any data
 * path, and there is no merge, modify or remove.
 */
public final class DataCommands {
    private static final SimpleCommandExceptionType NOTHING_FOUND =
            new SimpleCommandExceptionType(new LiteralMessage("Found no elements matching SelectedItem"));

    private static final SimpleCommandExceptionType NO_HEALTH =
            new SimpleCommandExceptionType(new LiteralMessage("Found no elements matching Health"));
    private static final SimpleCommandExceptionType NOT_A_BLOCK_ENTITY =
            new SimpleCommandExceptionType(new LiteralMessage("The target block is not a block entity"));

    private DataCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("data").then(Commands.literal("get").then(Commands.literal("block")
                .then(coordinate("x").then(coordinate("y").then(coordinate("z").executes(c -> blockData(c.getSource(),
                        new BlockPos(IntegerArgumentType.getInteger(c, "x"), IntegerArgumentType.getInteger(c, "y"),
                                IntegerArgumentType.getInteger(c, "z"))))))))));
        // The game's entity form takes exactly one entity and fails on several; here any number
        // are accepted and the first one found is used.
        dispatcher.register(Commands.literal("data").then(Commands.literal("get").then(Commands.literal("entity")
                .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("target", EntityArgument.entities())
                        .executes(c -> entityData(c.getSource(), EntityArgument.getEntities(c, "target").iterator().next()))
                        .then(Commands.literal("SelectedItem").executes(c -> {
                            ServerPlayer player = EntityArgument.getPlayers(c, "target").iterator().next();
                            return selectedItem(c.getSource(), player);
                        }))
                        .then(Commands.literal("Inventory").executes(c -> {
                            ServerPlayer player = EntityArgument.getPlayers(c, "target").iterator().next();
                            List<String> items = new ArrayList<>();
                            for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
                                ItemStack stack = player.getInventory().getItem(slot);
                                if (!stack.isEmpty()) {
                                    items.add("{Slot: " + slot + "b, " + stackSnbt(stack).substring(1));
                                }
                            }
                            c.getSource().sendSuccess(() -> Component.literal(player.getName().getString()
                                    + " has the following entity data: [" + String.join(", ", items) + "]"), false);
                            return items.size();
                        }))
                        .then(Commands.literal("Health").executes(c -> {
                            if (!(EntityArgument.getEntity(c, "target") instanceof LivingEntity living)) {
                                throw NO_HEALTH.create();
                            }
                            c.getSource().sendSuccess(() -> Component.literal(
                                    living.getName().getString() + " has the following entity data: " + living.getHealth() + "f"), false);
                            return (int) living.getHealth();
                        }))
                        .then(Commands.literal("foodLevel").executes(c -> {
                            ServerPlayer player = EntityArgument.getPlayers(c, "target").iterator().next();
                            int food = player.getFoodData().getFoodLevel();
                            c.getSource().sendSuccess(() -> Component.literal(
                                    player.getName().getString() + " has the following entity data: " + food), false);
                            return food;
                        }))))));
    }

    /**
     * These are plain integers, while the game's block position argument also takes relative ~ and
     * ^ coordinates.
     */
    private static RequiredArgumentBuilder<CommandSourceStack, Integer> coordinate(String name) {
        return RequiredArgumentBuilder.argument(name, IntegerArgumentType.integer(Integer.MIN_VALUE));
    }

    /** A block entity as the game saves it: the stacks of a container by slot, and a brewing stand's time and fuel. */
    private static int blockData(CommandSourceStack source, BlockPos pos) throws CommandSyntaxException {
        BlockEntity blockEntity = source.getLevel().getBlockEntity(pos);
        if (blockEntity == null) {
            throw NOT_A_BLOCK_ENTITY.create();
        }
        List<String> tags = new ArrayList<>();
        if (blockEntity instanceof Container container) {
            List<String> items = new ArrayList<>();
            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                ItemStack stack = container.getItem(slot);
                if (!stack.isEmpty()) {
                    items.add("{Slot: " + slot + "b, " + stackSnbt(stack).substring(1));
                }
            }
            tags.add("Items: [" + String.join(", ", items) + "]");
        }
        if (blockEntity instanceof BrewingStandBlockEntity stand) {
            tags.add("BrewTime: " + stand.getBrewTime() + "s");
            tags.add("Fuel: " + stand.getFuel() + "b");
        }
        if (blockEntity instanceof AbstractFurnaceBlockEntity furnace) {
            String[] names = {"lit_time_remaining", "lit_total_time", "cooking_time_spent", "cooking_total_time"};
            for (int i = 0; i < names.length; i++) {
                tags.add(names[i] + ": " + furnace.savedData(i) + "s");
            }
        }
        if (tags.isEmpty()) {
            blockEntity.saveWithoutMetadata().forEach((key, value) -> tags.add(key + ": " + value));
        }
        // The game's block data also carries the block entity's id and its x, y and z, which this
        // text does not include.
        String data = "{" + String.join(", ", tags) + "}";
        source.sendSuccess(() -> Component.literal(pos.getX() + ", " + pos.getY() + ", " + pos.getZ()
                + " has the following block data: " + data), false);
        return 1;
    }

    /** A stack as the game writes it: its id, count and every component it carries. */
    private static String stackSnbt(ItemStack stack) {
        DataComponentMap components = stack.getComponents();
        List<String> entries = new ArrayList<>();
        for (DataComponentType<?> type : components.keySet()) {
            entries.add("\"" + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type) + "\": " + snbt(components.get(type)));
        }
        // Unlike the game's saved stack, which leaves out the components key when the stack has no
        // changed components, this always writes a components entry, even an empty one.
        return "{id: \"" + BuiltInRegistries.ITEM.getKey(stack.getItem()) + "\", count: " + stack.getCount()
                + ", components: {" + String.join(", ", entries) + "}}";
    }

    private static int selectedItem(CommandSourceStack source, ServerPlayer player) throws CommandSyntaxException {
        ItemStack stack = player.getInventory().getSelectedItem();
        if (stack.isEmpty()) {
            throw NOTHING_FOUND.create();
        }
        String data = stackSnbt(stack);
        source.sendSuccess(() -> Component.literal(player.getName().getString() + " has the following entity data: " + data), false);
        return 1;
    }

    /**
     * The whole entity as the game saves it: position, health, attributes and effects; for a player also food,
     * experience and abilities; and every Fabric attachment it carries (Homeostatic's water and temperature among them).
     */
    private static int entityData(CommandSourceStack source, Entity entity) {
        List<String> tags = new ArrayList<>();
        if (!(entity instanceof Player) && BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) != null) {
            tags.add("id: \"" + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) + "\"");
        }
        tags.add("Pos: [" + entity.getX() + "d, " + entity.getY() + "d, " + entity.getZ() + "d]");
        tags.add("Dimension: \"" + entity.level().dimension().identifier() + "\"");
        if (!(entity instanceof Player)) {
            // What the entity saves of its own: fire, invulnerability, silence and, for a mob, its kind's fields.
            TagValueOutput saved = new TagValueOutput();
            entity.saveWithoutId(saved);
            saved.values().forEach((key, value) -> tags.add(key + ": " + snbt(value)));
        } else if (entity.isOnFire()) {
            tags.add("Fire: " + entity.getRemainingFireTicks());
        }
        if (entity.hasCustomName()) {
            tags.add("CustomName: \"" + entity.getCustomName().getString() + "\"");
        }
        if (entity.getVehicle() != null) {
            tags.add("Vehicle: \"" + entity.getVehicle().getUUID() + "\" (" + entity.getVehicle().getName().getString() + ")");
        }
        if (!entity.entityTags().isEmpty()) {
            tags.add("Tags: [" + entity.entityTags().stream().map(tag -> "\"" + tag + "\"").collect(Collectors.joining(", ")) + "]");
        }
        if (entity instanceof ItemEntity item) {
            tags.add("Item: " + stackSnbt(item.getItem()));
        }
        if (entity instanceof LivingEntity living) {
            tags.add("Health: " + living.getHealth() + "f");
            tags.add("FallFlying: " + snbt(living.isFallFlying()));
            List<String> attributes = new ArrayList<>();
            living.attributes().forEach((attribute, instance) -> {
                List<String> modifiers = new ArrayList<>();
                instance.getModifiers().forEach(modifier -> modifiers.add("{id: \"" + modifier.id() + "\", amount: "
                        + modifier.amount() + "d, operation: " + snbt(modifier.operation()) + "}"));
                attributes.add("{id: " + snbt(attribute) + ", base: " + instance.getBaseValue() + "d"
                        + (modifiers.isEmpty() ? "" : ", modifiers: [" + String.join(", ", modifiers) + "]") + "}");
            });
            tags.add("attributes: [" + String.join(", ", attributes) + "]");
            List<String> effects = new ArrayList<>();
            for (MobEffectInstance effect : living.getActiveEffects()) {
                effects.add("{id: " + snbt(effect.getEffect()) + ", amplifier: " + effect.getAmplifier() + "b, duration: "
                        + effect.getDuration() + "}");
            }
            if (!effects.isEmpty()) {
                tags.add("active_effects: [" + String.join(", ", effects) + "]");
            }
            if (!(entity instanceof Player)) {
                List<String> equipment = new ArrayList<>();
                for (EquipmentSlot slot : EquipmentSlot.VALUES) {
                    ItemStack stack = living.getItemBySlot(slot);
                    if (!stack.isEmpty()) {
                        equipment.add(slot.name().toLowerCase(Locale.ROOT) + ": {id: \"" + BuiltInRegistries.ITEM.getKey(stack.getItem())
                                + "\", count: " + stack.getCount() + "}");
                    }
                }
                if (!equipment.isEmpty()) {
                    tags.add("equipment: {" + String.join(", ", equipment) + "}");
                }
            }
            if (entity instanceof Mob mob && mob.getTarget() != null) {
                tags.add("Target: \"" + mob.getTarget().getUUID() + "\" (" + mob.getTarget().getName().getString() + ")");
            }
        }
        if (entity instanceof Player player) {
            FoodData food = player.getFoodData();
            tags.add("foodLevel: " + food.getFoodLevel());
            tags.add("foodSaturationLevel: " + food.getSaturationLevel() + "f");
            tags.add("foodExhaustionLevel: " + food.getExhaustionLevel() + "f");
            tags.add("XpLevel: " + player.experienceLevel);
            tags.add("XpP: " + player.experienceProgress + "f");
            tags.add("XpTotal: " + player.totalExperience);
        }
        List<String> attachments = new ArrayList<>();
        entity.attachments().forEach((type, value) -> attachments.add("\"" + type.identifier() + "\": "
                + (value instanceof ItemStack stack ? stackSnbt(stack)
                        : value instanceof Record || value instanceof Number || value instanceof Boolean ? snbt(value) : value.toString())));
        if (!attachments.isEmpty()) {
            tags.add("\"fabric:attachments\": {" + String.join(", ", attachments) + "}");
        }
        String data = "{" + String.join(", ", tags) + "}";
        source.sendSuccess(() -> Component.literal(entity.getName().getString() + " has the following entity data: " + data), false);
        return 1;
    }

    /** A component value written as the game's text form of data. */
    static String snbt(Object value) {
        return switch (value) {
            case null -> "null";
            case Boolean b -> b ? "1b" : "0b";
            case Byte b -> b + "b";
            case Long l -> l + "L";
            case Float f -> f + "f";
            case Double d -> d + "d";
            // A Short reaches this case and prints with no suffix, where the game's text form adds
            // "s".
            case Number n -> n.toString();
            // The game escapes quotes and backslashes inside strings; here the text goes in
            // unchanged.
            case String s -> "\"" + s + "\"";
            case Optional<?> optional -> optional.map(DataCommands::snbt).orElse("null");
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
            case CustomData data -> data.toString();
            case Record record -> recordSnbt(record);
            case java.util.Map<?, ?> map -> map.entrySet().stream().map(entry -> snbt(entry.getKey()) + ": " + snbt(entry.getValue()))
                    .collect(Collectors.joining(", ", "{", "}"));
            default -> "\"" + value + "\"";
        };
    }

    private static String recordSnbt(Record record) {
        List<String> fields = new ArrayList<>();
        for (RecordComponent component : record.getClass().getRecordComponents()) {
            try {
                component.getAccessor().setAccessible(true);
                Object field = component.getAccessor().invoke(record);
                if (!(field instanceof Optional<?> optional && optional.isEmpty())) {
                    fields.add(component.getName() + ": " + snbt(field));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return "{" + String.join(", ", fields) + "}";
    }
}
