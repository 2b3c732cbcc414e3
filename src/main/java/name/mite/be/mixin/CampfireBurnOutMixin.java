package name.mite.be.mixin;

import name.mite.be.access.CampfireBurnTimeAccess;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SingleRecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.CampfireBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Campfires no longer burn forever. Ticks spent lit are counted and, after
 * {@link #MITEBE2_BURN_TICKS}, the campfire is doused and its {@code LIT}
 * property turned off. The counter is saved with the block entity and reset
 * while the campfire is unlit.
 */
@Mixin(CampfireBlockEntity.class)
public abstract class CampfireBurnOutMixin implements CampfireBurnTimeAccess {

    /** Lit ticks before the campfire burns out. */
    @Unique
    private static final int MITEBE2_BURN_TICKS = 6000;

    /**
     * Key for the counter in the block entity's saved data. Renaming it makes existing campfires
     * load a count of 0.
     */
    @Unique
    private static final String MITEBE2_BURN_KEY = "mitebe2_burn_ticks";

    /**
     * Lit ticks counted since the last reset. While stored it stays between 0 and
     * MITEBE2_BURN_TICKS - 1.
     */
    @Unique
    private int mitebe2$burnTicks;

    @Override
    public int mitebe2$getBurnTicks() {
        return mitebe2$burnTicks;
    }

    @Override
    public void mitebe2$setBurnTicks(int ticks) {
        mitebe2$burnTicks = ticks;
    }

    /**
     * Runs at HEAD of each lit-campfire tick, so the burn-out check comes before any cooking.
     */
    @Inject(
        method = "cookTick",
        at = @At("HEAD"),
        cancellable = true
    )
    private static void mitebe2$burnOut(ServerLevel level, BlockPos pos, BlockState state,
                                        CampfireBlockEntity blockEntity,
                                        RecipeManager.CachedCheck<SingleRecipeInput, CampfireCookingRecipe> check,
                                        CallbackInfo ci) {
        CampfireBurnTimeAccess access = (CampfireBurnTimeAccess) blockEntity;
        // Worked example: a stored 5999 becomes 6000 here, fails the check below, and the campfire
        // goes out on that tick.
        int ticks = access.mitebe2$getBurnTicks() + 1;
        if (ticks < MITEBE2_BURN_TICKS) {
            access.mitebe2$setBurnTicks(ticks);
            // Mark dirty every 200 ticks so the stored count reaches disk
            // regularly without saving on every tick.
            if (ticks % 200 == 0) {
                blockEntity.setChanged();
            }
            return;
        }
        // The counter is reset before dousing so a relit campfire gets the full 6000 ticks again.
        access.mitebe2$setBurnTicks(0);
        CampfireBlock.dowse(null, level, pos, state);
        // Flag 11 is 1 | 2 | 8: notify neighbours, send to clients, and re-render immediately.
        level.setBlock(pos, state.setValue(CampfireBlock.LIT, false), 11);
        blockEntity.setChanged();
        // Cancelling skips vanilla cooking on the tick the fire goes out.
        ci.cancel();
    }

    @Inject(
        method = "cooldownTick",
        at = @At("HEAD")
    )
    private static void mitebe2$resetWhenUnlit(Level level, BlockPos pos, BlockState state,
                                               CampfireBlockEntity blockEntity, CallbackInfo ci) {
        // An unlit campfire starts counting from zero again once relit.
        ((CampfireBurnTimeAccess) blockEntity).mitebe2$setBurnTicks(0);
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void mitebe2$load(ValueInput input, CallbackInfo ci) {
        // A missing key, as in a new or older save, reads as 0.
        mitebe2$burnTicks = input.getIntOr(MITEBE2_BURN_KEY, 0);
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void mitebe2$save(ValueOutput output, CallbackInfo ci) {
        output.putInt(MITEBE2_BURN_KEY, mitebe2$burnTicks);
    }
}
