/*
 * Opens the moon infuser menu when the block is used without an item, and ties that menu to this
 * block's level and position.
 */
package name.mite.be.mooninfuser;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The moon infuser: using it opens its menu, where moon essence infuses gear (MoonInfusion). */
public class MoonInfuserBlock extends Block {
	private static final Component TITLE = Component.translatable("container.mite-be-2.moon_infuser");

	public MoonInfuserBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!level.isClientSide()) {
			// The menu is created on the server only; ContainerLevelAccess.create(level, pos)
			// gives MoonInfuserMenu the block to check against in stillValid.
			player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new MoonInfuserMenu(MoonInfuserMenuTypes.MOON_INFUSER, id,
					inventory, ContainerLevelAccess.create(level, pos)), TITLE));
		}
		// SUCCESS is returned on both sides, so the client also treats the click as handled.
		return InteractionResult.SUCCESS;
	}
}
