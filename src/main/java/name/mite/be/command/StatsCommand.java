package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import name.mite.be.stats.StatType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * {@code /stats} — prints the issuing player's skill points. Each {@link StatType} is listed out of
 * 20 points, alongside the bonus those points grant. Player-only.
 */
public final class StatsCommand {
    private StatsCommand() {
    }

    /** Registers the command. Call once from the common initializer. */
    public static void initialize() {
        // There is no requires clause, so any player may list their own skills.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("stats")
                        .executes(StatsCommand::run)));
    }

    private static int run(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().getPlayerOrException();
        context.getSource().sendSuccess(
                () -> Component.literal("=== Your Skills ===").withStyle(ChatFormatting.GOLD), false);
        // Prints one line per StatType, in the order that all() returns them.
        for (StatType type : StatType.all()) {
            int points = type.getPoints(player);
            double bonus = type.getBonus(player);
            String line = type.getDisplayName() + ": " + points + "/" + StatType.MAX_POINTS
                    + " (+" + formatPlain(bonus) + type.getTooltipUnit() + ")";
            context.getSource().sendSuccess(() -> Component.literal(line).withStyle(ChatFormatting.AQUA), false);
        }
        return 1;
    }

    /** Renders a bonus value without a trailing {@code .0} when it has no fractional part. */
    private static String formatPlain(double value) {
        // Whole numbers print without decimals, so 2.0 becomes "2".
        if (value == Math.floor(value)) {
            return Long.toString((long) value);
        }
        // Other values are rounded to two places: 1.256 becomes "1.26", and 0.5 stays "0.5".
        return String.valueOf(Math.round(value * 100.0) / 100.0);
    }
}
