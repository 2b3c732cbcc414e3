// Stand-in for Minecraft's /effect, written for the start: "/effect give <targets> <effect> [seconds] [amplifier]"
// puts the effect on each living target (30 seconds when no time is given) and answers as vanilla does.
package net.minecraft.server.commands;

import java.util.Collection;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.arguments.IntegerArgumentType;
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
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Gives the effect to each living target that accepts it, failing when none does; the game also
 * takes an infinite duration and a hideParticles flag, which this stub does not.
 */
public final class EffectCommands {
    private static final SimpleCommandExceptionType ERROR_GIVE_FAILED = new SimpleCommandExceptionType(new LiteralMessage(
            "Unable to apply this effect (target is either immune to effects, or has something stronger)"));

    private EffectCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("effect").requires(source -> source.hasPermission(2))
                .then(Commands.literal("give").then(RequiredArgumentBuilder.<CommandSourceStack, EntitySelector>argument("targets", EntityArgument.entities())
                        .then(RequiredArgumentBuilder.<CommandSourceStack, Holder.Reference<MobEffect>>argument("effect",
                                        ResourceArgument.resource(BuiltInRegistries.MOB_EFFECT))
                                .executes(c -> give(c, null, 0))
                                .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("seconds", IntegerArgumentType.integer(1, 1000000))
                                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"), 0))
                                        .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("amplifier", IntegerArgumentType.integer(0, 255))
                                                .executes(c -> give(c, IntegerArgumentType.getInteger(c, "seconds"),
                                                        IntegerArgumentType.getInteger(c, "amplifier")))))))));
    }

    private static int give(CommandContext<CommandSourceStack> context, Integer seconds, int amplifier) throws CommandSyntaxException {
        Collection<? extends Entity> targets = EntityArgument.getEntities(context, "targets");
        Holder<MobEffect> effect = ResourceArgument.getResource(context, "effect");
        // The game counts seconds as ticks for an instant effect and gives it one tick when no
        // time is given; here seconds are always multiplied by twenty.
        int duration = seconds == null ? 600 : seconds * 20;
        CommandSourceStack source = context.getSource();
        int applied = 0;
        Entity affected = null;
        for (Entity target : targets) {
            if (target instanceof LivingEntity living
                    && living.addEffect(new MobEffectInstance(effect, duration, amplifier, false, true), source.getEntity())) {
                applied++;
                affected = target;
            }
        }
        if (applied == 0) {
            throw ERROR_GIVE_FAILED.create();
        }
        Component name = effect.value().getDisplayName();
        Entity single = affected;
        int count = applied;
        source.sendSuccess(() -> count == 1
                ? Component.translatable("commands.effect.give.success.single", name, single.getDisplayName())
                : Component.translatable("commands.effect.give.success.multiple", name, count), true);
        return applied;
    }
}
