package name.mite.be.mixin;

import name.mite.be.workbench.WorkbenchAccess;
import name.mite.be.workbench.WorkbenchBlock;
import name.mite.be.workbench.WorkbenchTier;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes every crafting menu a {@link WorkbenchAccess}: it keeps the tier of the block it was opened on
 * (a vanilla crafting table is NETHERITE, a workbench its own tier), and stays open at a workbench,
 * which vanilla's check for the crafting table alone would close.
 */
@Mixin(CraftingMenu.class)
public abstract class CraftingMenuWorkbenchMixin implements WorkbenchAccess {
    @Shadow
    @Final
    private ContainerLevelAccess access;

    /**
     * Stays NETHERITE when the access has no level, as with ContainerLevelAccess.NULL, since
     * evaluate then yields the default.
     */
    @Unique
    private WorkbenchTier mitebe2$tier = WorkbenchTier.NETHERITE;

    @Inject(method = "<init>(ILnet/minecraft/world/entity/player/Inventory;Lnet/minecraft/world/inventory/ContainerLevelAccess;)V", at = @At("RETURN"))
    private void mitebe2$rememberTier(int containerId, Inventory inventory, ContainerLevelAccess access, CallbackInfo ci) {
        // The tier is read once when the menu is built, so a block swapped while the menu is open
        // keeps the first tier.
        mitebe2$tier = access.evaluate((level, pos) -> WorkbenchTier.of(level.getBlockState(pos)), WorkbenchTier.NETHERITE);
    }

    @Override
    public WorkbenchTier mitebe2$workbenchTier() {
        return mitebe2$tier;
    }

    @Inject(method = "stillValid", at = @At("HEAD"), cancellable = true)
    private void mitebe2$stillValidAtWorkbench(Player player, CallbackInfoReturnable<Boolean> cir) {
        // Returning null leaves the Optional empty, so at any other block nothing is set and
        // vanilla's own check runs; at a workbench the 4.0 reach check decides alone.
        access.evaluate((level, pos) -> level.getBlockState(pos).getBlock() instanceof WorkbenchBlock
                ? (Boolean) player.canInteractWithBlock(pos, 4.0) : null).ifPresent(cir::setReturnValue);
    }
}
