package name.mite.be.workbench;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A crafting table of a given tier. It opens the crafting screen under its own name
 * ({@code block.mite-be-2.<tier>_workbench}); the menu then crafts only what the tier allows.
 */
public class WorkbenchBlock extends Block {
    private final WorkbenchTier tier;

    public WorkbenchBlock(WorkbenchTier tier, Properties properties) {
        super(properties);
        this.tier = tier;
    }

    public WorkbenchTier tier() {
        return tier;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide()) {
            // Opened on the server only. getName() makes the screen's title the block's own
            // translated name, so each tier shows its own name.
            player.openMenu(new SimpleMenuProvider(
                    (id, inventory, p) -> new CraftingMenu(id, inventory, ContainerLevelAccess.create(level, pos)), getName()));
        }
        return InteractionResult.SUCCESS;
    }
}
