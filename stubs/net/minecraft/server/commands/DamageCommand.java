// Stand-in for Minecraft's /damage, written for the start: "/damage <target> <amount> [damageType] [by <entity>
// [from <cause>]]" hurts the target through its hurt path with a damage source of that type (generic when none is
// given), dealt by the entity and caused by the cause (or the entity), and answers as vanilla does.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceArgument;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Handles /damage by hurting the target with a damage source built for each argument branch, then
 * reporting the amount and the target; unlike the game it has no "at <location>" branch.
 */
public final class DamageCommand {
    private static final SimpleCommandExceptionType ERROR_INVULNERABLE =
            new SimpleCommandExceptionType(new LiteralMessage("Target is invulnerable to the given damage type"));

    private DamageCommand() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("damage").requires(source -> source.hasPermission(2))
                .then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("target", EntityArgument.entity())
                        .then(RequiredArgumentBuilder.<CommandSourceStack, Float>argument("amount", FloatArgumentType.floatArg(0.0F))
                                .executes(c -> damage(c, new DamageSource(DamageTypes.REGISTRY.get(DamageTypes.GENERIC.identifier()).orElseThrow())))
                                .then(RequiredArgumentBuilder.<CommandSourceStack, Holder.Reference<DamageType>>argument("damageType",
                                                ResourceArgument.resource(DamageTypes.REGISTRY))
                                        .executes(c -> damage(c, new DamageSource(ResourceArgument.getResource(c, "damageType"))))
                                        .then(Commands.literal("by").then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("entity", EntityArgument.entity())
                                                .executes(c -> damage(c, new DamageSource(ResourceArgument.getResource(c, "damageType"),
                                                        EntityArgument.getEntity(c, "entity"))))
                                                .then(Commands.literal("from").then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("cause", EntityArgument.entity())
                                                        .executes(c -> damage(c, new DamageSource(ResourceArgument.getResource(c, "damageType"),
                                                                EntityArgument.getEntity(c, "entity"), EntityArgument.getEntity(c, "cause"))))))))))));
    }

    private static int damage(CommandContext<CommandSourceStack> context, DamageSource damageSource) throws CommandSyntaxException {
        Entity target = EntityArgument.getEntity(context, "target");
        float amount = FloatArgumentType.getFloat(context, "amount");
        // The game calls hurtServer on any entity, so non-living entities can take damage; this
        // stub answers every non-living target as invulnerable.
        if (!(target instanceof LivingEntity living) || !living.hurtServer((ServerLevel) target.level(), damageSource, amount)) {
            throw ERROR_INVULNERABLE.create();
        }
        context.getSource().sendSuccess(() -> Component.translatable("commands.damage.success", amount, target.getDisplayName()), true);
        return 1;
    }
}
