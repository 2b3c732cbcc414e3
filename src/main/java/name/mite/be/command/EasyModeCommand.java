package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.block.ModBlocks;
import name.mite.be.event.CommandsDisabled;
import name.mite.be.item.ModItems;
import name.mite.be.spoilage.Curing;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * {@code /easymode on|off} — server-wide difficulty toggle. When on, every joining player automatically
 * receives a one-time starter kit: copper sword, copper pickaxe, copper battleaxe, copper warhammer,
 * copper shovel, copper hoe, 16 cured cooked beef, 16 golden carrots, 16 disinfected water, a
 * copper workbench, a shield, and {@link #LEVELS} experience levels (the per-player one-shot uses
 * {@link ModAttachments#EASY_MODE_KIT_GIVEN}, so rejoining never re-gifts it).
 * <p>
 * Toggling it on while players are already online also gives the kit to anyone who hasn't received it
 * yet. The state is stored as an attachment on the overworld.
 */
public final class EasyModeCommand {

    /** Experience levels granted by the kit. */
    private static final int LEVELS = 20;
    /** Stack size for the consumable items. */
    private static final int FOOD_COUNT = 16;

    private EasyModeCommand() {
    }

    /** Registers the command and the join-time kit hook. Call once from the common initializer. */
    public static void initialize() {
        // The bare form only reports. The on and off forms store the flag on the overworld.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("easymode")
                        .requires(CommandsDisabled::canUseDebugCommands)
                        .executes(EasyModeCommand::reportState)
                        .then(Commands.literal("on").executes(context -> setEnabled(context, true)))
                        .then(Commands.literal("off").executes(context -> setEnabled(context, false)))));

        // The flag is checked on every join, so turning easy mode off stops new gifts but leaves
        // kits already handed out.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            if (isEnabled(server)) {
                giveOnce(handler.player);
            }
        });
    }

    /** Reads the persisted flag off the overworld (default off). */
    public static boolean isEnabled(MinecraftServer server) {
        // A missing attachment counts as off, so a world that never ran the command starts with
        // easy mode disabled.
        return server.overworld().getAttachedOrElse(ModAttachments.EASY_MODE, false);
    }

    private static int reportState(CommandContext<CommandSourceStack> context) {
        boolean enabled = isEnabled(context.getSource().getServer());
        context.getSource().sendSuccess(
                () -> Component.literal("Easy mode: " + (enabled ? "ON" : "OFF")), false);
        return 1;
    }

    private static int setEnabled(CommandContext<CommandSourceStack> context, boolean enabled) {
        MinecraftServer server = context.getSource().getServer();
        server.overworld().setAttached(ModAttachments.EASY_MODE, enabled);
        if (enabled) {
            // This reaches players who are already online; otherwise they would only get a kit on
            // their next join.
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                giveOnce(player);
            }
        }
        // The broadcast flag is true here, so other operators are told of the change, unlike the
        // plain report.
        context.getSource().sendSuccess(
                () -> Component.literal("Easy mode turned " + (enabled ? "ON" : "OFF")), true);
        return 1;
    }

    /** Hands the kit to a player at most once, ever. */
    private static void giveOnce(ServerPlayer player) {
        if (player.getAttachedOrElse(ModAttachments.EASY_MODE_KIT_GIVEN, false)) {
            return;
        }
        // The kit is marked as given before any item is handed out, so it counts as given even if
        // a later step fails, and a repeat call cannot gift it twice.
        player.setAttached(ModAttachments.EASY_MODE_KIT_GIVEN, true);

        for (Item tool : new Item[] {
                Items.COPPER_SWORD,
                Items.COPPER_PICKAXE,
                ModItems.COPPER_BATTLEAXE,
                ModItems.COPPER_WARHAMMER,
                Items.COPPER_SHOVEL,
                Items.COPPER_HOE}) {
            give(player, new ItemStack(tool));
        }

        // Curing.apply runs on the stack before it reaches the inventory, so all 16 pieces arrive
        // cured.
        ItemStack curedBeef = new ItemStack(Items.COOKED_BEEF, FOOD_COUNT);
        Curing.apply(curedBeef);
        give(player, curedBeef);

        give(player, new ItemStack(Items.GOLDEN_CARROT, FOOD_COUNT));
        give(player, new ItemStack(ModItems.DISINFECTED_WATER, FOOD_COUNT));
        give(player, new ItemStack(ModBlocks.COPPER_WORKBENCH.asItem()));
        give(player, new ItemStack(Items.SHIELD));

        player.giveExperienceLevels(LEVELS);
    }

    private static void give(ServerPlayer player, ItemStack stack) {
        // Whatever the inventory could not take is dropped at the player rather than lost. An
        // empty leftover is skipped.
        if (!player.getInventory().add(stack) && !stack.isEmpty()) {
            player.drop(stack, false);
        }
    }
}
