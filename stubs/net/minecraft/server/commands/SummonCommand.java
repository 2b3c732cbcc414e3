// Stand-in for Minecraft's /summon, written for the start: "/summon <entity> [<x> <y> <z> [{CustomName:"<name>"} or {Value:<points>}]]" makes a new entity of the
// type at the position (the source's when none is given), loads the compound's numeric tags (such as {pickup:1b}) as
// the entity's saved data, lets a mob set itself up as a spawn by command does, adds it to the source's level and
// answers as vanilla does.
package net.minecraft.server.commands;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.coordinates.WorldCoordinate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.phys.Vec3;

public final class SummonCommand {
    private static final SimpleCommandExceptionType ERROR_FAILED =
            new SimpleCommandExceptionType(new LiteralMessage("Unable to summon entity"));
    private static final SimpleCommandExceptionType ERROR_INVALID_POSITION =
            new SimpleCommandExceptionType(new LiteralMessage("Invalid position for summon"));

    private static final Pattern NUMERIC_TAG =
            Pattern.compile("([A-Za-z_]+)\\s*:\\s*(-?\\d+(?:\\.\\d+)?)([bslfdBSLFD]?)(?=\\s*[,}])");
    private static final Pattern CUSTOM_NAME = Pattern.compile("CustomName:\\s*\"([^\"]*)\"");
    private static final Pattern VALUE = Pattern.compile("Value:\\s*(\\d+)");

    private SummonCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("summon").requires(source -> source.hasPermission(2))
                .then(RequiredArgumentBuilder.<CommandSourceStack, Holder.Reference<EntityType<?>>>argument("entity",
                                ResourceArgument.resource(BuiltInRegistries.ENTITY_TYPE))
                        .executes(c -> summon(c, c.getSource().getPosition(), ""))
                        .then(RequiredArgumentBuilder.<CommandSourceStack, WorldCoordinate>argument("x", WorldCoordinate.argument())
                                .then(RequiredArgumentBuilder.<CommandSourceStack, WorldCoordinate>argument("y", WorldCoordinate.argument())
                                        .then(RequiredArgumentBuilder.<CommandSourceStack, WorldCoordinate>argument("z", WorldCoordinate.argument())
                                                .executes(c -> summon(c, position(c), ""))
                                                .then(RequiredArgumentBuilder.<CommandSourceStack, String>argument("nbt", SummonCommand::nbt)
                                                        .executes(c -> summon(c, position(c), c.getArgument("nbt", String.class)))))))));
    }

    private static Vec3 position(CommandContext<CommandSourceStack> context) {
        Vec3 at = context.getSource().getPosition();
        return new Vec3(WorldCoordinate.get(context, "x").get(at.x), WorldCoordinate.get(context, "y").get(at.y),
                WorldCoordinate.get(context, "z").get(at.z));
    }

    /** The rest of the line, an SNBT compound such as {CustomName:"Bob"}. */
    private static String nbt(StringReader reader) {
        String text = reader.getRemaining();
        reader.setCursor(reader.getTotalLength());
        return text;
    }

    private static int summon(CommandContext<CommandSourceStack> context, Vec3 pos, String nbt) throws CommandSyntaxException {
        EntityType<?> type = ResourceArgument.<EntityType<?>>getResource(context, "entity").value();
        Entity entity = createEntity(context.getSource().getLevel(), type, pos, savedData(nbt));
        Matcher name = CUSTOM_NAME.matcher(nbt);
        if (name.find()) {
            entity.setCustomName(Component.literal(name.group(1)));
        }
        Matcher value = VALUE.matcher(nbt);
        if (entity instanceof ExperienceOrb orb && value.find()) {
            orb.setValue(Integer.parseInt(value.group(1)));
        }
        context.getSource().sendSuccess(() -> Component.translatable("commands.summon.success", entity.getDisplayName()), true);
        return 1;
    }

    /** The compound's numeric tags by their suffix (1b a byte, 2L a long, 0.5f a float, 0.5d or 0.5 a double, 3 an int). */
    private static TagValueOutput savedData(String nbt) {
        if (nbt.isBlank()) {
            return null;
        }
        TagValueOutput data = new TagValueOutput();
        Matcher tag = NUMERIC_TAG.matcher(nbt);
        while (tag.find()) {
            String number = tag.group(2);
            // A short (s) is stored as an int and a float (f) as a double here, whereas SNBT keeps
            // the short and float types.
            switch (tag.group(3).toLowerCase(java.util.Locale.ROOT)) {
                case "b" -> data.putByte(tag.group(1), Byte.parseByte(number));
                case "s", "" -> {
                    if (number.contains(".")) {
                        data.putDouble(tag.group(1), Double.parseDouble(number));
                    } else {
                        data.putInt(tag.group(1), Integer.parseInt(number));
                    }
                }
                case "l" -> data.putLong(tag.group(1), Long.parseLong(number));
                case "f", "d" -> data.putDouble(tag.group(1), Double.parseDouble(number));
                default -> { }
            }
        }
        return data.values().isEmpty() ? null : data;
    }

    public static Entity createEntity(ServerLevel level, EntityType<?> type, Vec3 pos, TagValueOutput data)
            throws CommandSyntaxException {
        // Vanilla only rejects positions outside fixed spawnable bounds, far past any level's
        // height and horizontal size; this stub rejects any y more than 64 blocks beyond the
        // level's own height range.
        if (pos.y < level.getMinY() - 64 || pos.y > level.getMaxY() + 64) {
            throw ERROR_INVALID_POSITION.create();
        }
        Entity entity = type.create(level, EntitySpawnReason.COMMAND);
        if (entity == null) {
            throw ERROR_FAILED.create();
        }
        entity.snapTo(pos.x, pos.y, pos.z, entity.getYRot(), entity.getXRot());
        if (data != null) {
            entity.load(data);
        }
        // Every mob is set up here, even when saved data was given; vanilla sets up a summoned mob
        // this way only when no NBT compound is given.
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(BlockPos.containing(pos)), EntitySpawnReason.COMMAND, null);
        }
        if (!level.addFreshEntity(entity)) {
            throw ERROR_FAILED.create();
        }
        return entity;
    }
}
