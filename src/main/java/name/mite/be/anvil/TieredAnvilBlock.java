package name.mite.be.anvil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** An anvil of a metal: using it opens the anvil's menu, which takes work up to the tier's cost in levels. */
public class TieredAnvilBlock extends Block {
	/**
	 * The most levels a piece of work may cost on this anvil. It is passed to every menu the anvil
	 * opens.
	 */
	private final int maxCost;

	public TieredAnvilBlock(int maxCost, Properties properties) {
		super(properties);
		this.maxCost = maxCost;
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Opened on the server only. The client's copy of the menu is built from what the server
		// sends.
		if (!level.isClientSide()) {
			player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new TieredAnvilMenu(id, inventory,
					ContainerLevelAccess.create(level, pos), maxCost), getName()));
		}
		// SUCCESS on both sides, so the client does not wait for the server to react.
		return InteractionResult.SUCCESS;
	}
}
