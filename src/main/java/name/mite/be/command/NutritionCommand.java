/*
 * Registers a command with no permission requirement that prints four styled chat lines. They are
 * a header, the player's protein and phytonutrient values each out of NutritionSystem.MAX, and the
 * signed difference between the two.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import name.mite.be.event.NutritionSystem;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /nutrition} — prints the issuing player's Protein and Phytonutrient levels (out of 100)
 * and how far the Protein score leads (positive) or trails (negative) the Phytonutrient score. Player-only.
 */
public final class NutritionCommand {

    private NutritionCommand() {
    }

    /** Registers the command. Call once from the common initializer. */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("nutrition")
                        .executes(NutritionCommand::run)));
    }

    private static int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // This fails with a CommandSyntaxException for non-player sources before any line is sent.
        ServerPlayer player = context.getSource().getPlayerOrException();
        int protein = NutritionSystem.getProtein(player);
        int phytonutrients = NutritionSystem.getPhytonutrients(player);
        // The difference is positive when protein leads; for example, protein 70 and
        // phytonutrients 45 give 25.
        int difference = protein - phytonutrients;

        context.getSource().sendSuccess(
                () -> Component.literal("=== Nutrition ===").withStyle(ChatFormatting.GOLD), false);
        context.getSource().sendSuccess(
                () -> Component.literal("Protein: " + protein + "/" + NutritionSystem.MAX).withStyle(ChatFormatting.RED), false);
        context.getSource().sendSuccess(
                () -> Component.literal("Photonutrients: " + phytonutrients + "/" + NutritionSystem.MAX).withStyle(ChatFormatting.GREEN), false);
        // Only positive values get an explicit plus sign, because negatives already carry a minus
        // and zero prints bare, as in +25, -10 and 0.
        context.getSource().sendSuccess(
                () -> Component.literal("Difference: " + (difference > 0 ? "+" : "") + difference)
                        .withStyle(ChatFormatting.AQUA), false);
        // Returns 1 once all four lines are sent.
        return 1;
    }
}
