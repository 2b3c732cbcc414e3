package name.mite.be.client;

import name.mite.be.workbench.WorkbenchTier;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.block.state.BlockState;

// Tracks on the client the workbench tier of the block the player last used.
public final class WorkbenchClientTracker {

    /**
     * FLINT is used until a workbench block has been used this session.
     */
    private static WorkbenchTier lastOpenedTier = WorkbenchTier.FLINT;

    private WorkbenchClientTracker() {}

    public static void initialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            // Only records the tier on the client. Returning PASS leaves the use to normal
            // handling.
            if (level.isClientSide()) {
                BlockState state = level.getBlockState(hitResult.getBlockPos());
                if (state.is(WorkbenchTier.WORKBENCH_BLOCKS)) {
                    lastOpenedTier = WorkbenchTier.of(state);
                }
            }
            return InteractionResult.PASS;
        });
    }

    // The crafting speed bonus of the last-opened tier while a crafting menu is open; 0 otherwise.
    public static double craftingSpeedBonusPercent() {
        Minecraft client = Minecraft.getInstance();
        // Any menu other than a crafting menu gives 0, whatever tier was used last.
        if (client.player == null || !(client.player.containerMenu instanceof CraftingMenu)) {
            return 0.0;
        }
        return lastOpenedTier.craftingSpeedBonusPercent();
    }
}
