package name.mite.be.event;

import name.mite.be.item.ModToolMaterials;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// Cancels breaking logs unless the main-hand item is a tool (other than a knife).
public final class LogsUnbreakableByHand {

    private LogsUnbreakableByHand() {}

    public static void initialize() {
        // Returning false cancels the break. Blocks that aren't logs are always allowed.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            if (!state.is(BlockTags.LOGS)) {
                return true;
            }
            return canBreakLogs(mainHandOf(player));
        });
    }

    // Only items with the TOOL component can break logs; knives are denied, and a bare hand or any
    // other item without the component can't break them either.
    public static boolean canBreakLogs(ItemStack heldStack) {
        // Knives are checked before the TOOL component, so a knife is refused even if it has that
        // component.
        if (heldStack.is(ModToolMaterials.KNIVES)) {
            return false;
        }
        return heldStack.has(DataComponents.TOOL);
    }

    private static ItemStack mainHandOf(Player player) {
        return player.getMainHandItem();
    }

}
