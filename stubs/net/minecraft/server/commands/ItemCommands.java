// Stand-in for Minecraft, written from this mod's calls: /item replace entity <targets> <slot> with <item> [<count>], for
// the equipment slots (armor.head|chest|legs|feet, weapon.mainhand|offhand).
package net.minecraft.server.commands;

import java.util.Collection;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class ItemCommands {
    private static final Map<String, EquipmentSlot> SLOTS = Map.of("armor.head", EquipmentSlot.HEAD, "armor.chest", EquipmentSlot.CHEST,
            "armor.legs", EquipmentSlot.LEGS, "armor.feet", EquipmentSlot.FEET, "weapon.mainhand", EquipmentSlot.MAINHAND,
            "weapon.offhand", EquipmentSlot.OFFHAND);

    private ItemCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        RequiredArgumentBuilder<CommandSourceStack, EntitySelector> targets =
                RequiredArgumentBuilder.argument("targets", EntityArgument.entities());
        // Only these six entity equipment slots are registered, with no permission check; vanilla
        // /item also covers blocks, modify and many more slots, and needs level 2.
        SLOTS.forEach((name, slot) -> targets.then(Commands.literal(name).then(Commands.literal("with")
                .then(RequiredArgumentBuilder.<CommandSourceStack, ItemInput>argument("item", ItemArgument.item())
                        .executes(c -> replace(c.getSource(), EntityArgument.getEntities(c, "targets"), slot, ItemArgument.getItem(c, "item"), 1))
                        .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("count", IntegerArgumentType.integer(1, 99))
                                .executes(c -> replace(c.getSource(), EntityArgument.getEntities(c, "targets"), slot,
                                        ItemArgument.getItem(c, "item"), IntegerArgumentType.getInteger(c, "count"))))))));
        dispatcher.register(Commands.literal("item").then(Commands.literal("replace").then(Commands.literal("entity").then(targets))));
    }

    private static int replace(CommandSourceStack source, Collection<? extends Entity> targets, EquipmentSlot slot, ItemInput item,
            int count) throws CommandSyntaxException {
        ItemStack stack = item.createItemStack(count);
        int replaced = 0;
        Entity last = null;
        for (Entity entity : targets) {
            if (entity instanceof LivingEntity living) {
                living.setItemSlot(slot, stack.copy());
                replaced++;
                last = entity;
            }
        }
        // Vanilla throws a command error here instead of sending a failure and returning 0.
        if (replaced == 0) {
            source.sendFailure(Component.literal("No targets accepted item into slot " + slot));
            return 0;
        }
        Entity only = last;
        int total = replaced;
        source.sendSuccess(() -> Component.literal(total == 1
                ? "Replaced a slot on " + only.getName().getString() + " with " + stack.getDisplayName().getString()
                : "Replaced a slot on " + total + " entities with " + stack.getDisplayName().getString()), true);
        return replaced;
    }
}
