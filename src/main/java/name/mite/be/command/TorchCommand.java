package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.block.ModBlocks;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * {@code /torch} -- hands the calling player one free Glowstone Torch item.
 *
 * <p>A player only counts as having redeemed it when both {@link ModAttachments#FREE_TORCH_REDEEMED}
 * and {@link ModAttachments#GLOWSTONE_TORCH_MIGRATION_GRANTED} are set; a redeemed flag without the
 * migration flag is treated as unredeemed. Redeeming sets both flags.
 */
public final class TorchCommand {
	private TorchCommand() {}

	public static void initialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("torch")
						.executes(TorchCommand::redeem)));
	}

	private static int redeem(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		CommandSourceStack source = context.getSource();
		ServerPlayer player = source.getPlayerOrException();

		boolean torchRedeemed = player.getAttachedOrElse(ModAttachments.FREE_TORCH_REDEEMED, false);
		boolean migrationGranted = player.getAttachedOrElse(ModAttachments.GLOWSTONE_TORCH_MIGRATION_GRANTED, false);

		// Both flags must be set to count as redeemed, so a player holding only the redeemed flag
		// is given another torch here.
		boolean alreadyRedeemed = torchRedeemed && migrationGranted;
		if (!alreadyRedeemed) {
			// Both flags are written before the torch is handed out, so any later call sees the
			// player as redeemed however the stack ends up delivered.
			player.setAttached(ModAttachments.FREE_TORCH_REDEEMED, true);
			player.setAttached(ModAttachments.GLOWSTONE_TORCH_MIGRATION_GRANTED, true);

			ItemStack torch = new ItemStack(ModBlocks.GLOWSTONE_TORCH_ITEM);
			// add returns false when the stack does not fit, and the torch is dropped instead of
			// being lost.
			if (!player.getInventory().add(torch)) {
				player.drop(torch, false);
			}
			source.sendSuccess(() -> Component.literal("Here's your one free Glowstone Torch, don't lose it!"), false);
			// Returns 1 on a grant and 0 on a refusal, so the result tells whether a torch was
			// given.
			return 1;
		}

		source.sendFailure(Component.literal("You've already redeemed your free Glowstone Torch."));
		return 0;
	}
}
