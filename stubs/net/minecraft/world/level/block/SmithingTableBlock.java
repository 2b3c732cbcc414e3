// Stand-in for Minecraft, written from this mod's calls: the smithing table, which opens the smithing screen.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class SmithingTableBlock extends Block {
    public SmithingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Opens the menu here directly and, unlike Minecraft, awards no smithing-table interaction
        // statistic.
        if (!level.isClientSide()) {
            player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new SmithingMenu(id, inventory,
                    ContainerLevelAccess.create(level, pos)), Component.translatable("container.upgrade")));
        }
        return InteractionResult.SUCCESS;
    }
}
