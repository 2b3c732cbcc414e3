/*
 * A use with an empty hand opens a WoodcutterMenu under a translated title. The menu is built on
 * the server around a ContainerLevelAccess for this position, which its stillValid check uses to
 * require a woodcutter block there.
 */
package name.mite.be.woodcutter;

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

/** The woodcutter: using it opens its menu, where logs and planks are cut (WoodcutterMenu). */
public class WoodcutterBlock extends Block {
	private static final Component TITLE = Component.translatable("container.mite-be-2.woodcutter");

	public WoodcutterBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		if (!level.isClientSide()) {
			// A fresh menu and level access are made on each opening; the client skips this and
			// only returns SUCCESS.
			player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new WoodcutterMenu(id, inventory,
					ContainerLevelAccess.create(level, pos)), TITLE));
		}
		return InteractionResult.SUCCESS;
	}
}
