/*
 * Just before destroyBlock removes the origin block, a main-hand tool carrying the hammer AoE
 * component triggers breakSurroundingPlane. That method collects the ring around the origin on the
 * plane of the hit face and breaks each eligible block itself. Drops, block-destroy game events,
 * mined stats and exhaustion are applied per block, while durability is totalled and charged once
 * at the end. The player and level come from the shadowed game-mode fields.
 */
package name.mite.be.mixin;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.item.ModDataComponents;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * A tool with the hammer AoE component also breaks the 8 surrounding blocks
 * on the plane of the targeted face. Hooks ServerPlayerGameMode's
 * destroyBlock right before the origin block is removed; sneaking mines a
 * single block. The extra blocks cost one durability each and stop before
 * the hammer would break.
 */
@Mixin(ServerPlayerGameMode.class)
public abstract class HammerAreaMiningMixin {
    @Shadow @Final protected ServerPlayer player;
    @Shadow protected ServerLevel level;

    /**
     * Runs before the first removeBlock call, while the origin block still exists, so its state
     * and destroy speed can be read.
     */
    @Inject(method = "destroyBlock",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/server/level/ServerLevel;removeBlock(Lnet/minecraft/core/BlockPos;Z)Z",
                     ordinal = 0, shift = At.Shift.BEFORE))
    private void mitebe2$hammerAoe(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        ItemStack hammer = player.getMainHandItem();
        if (!hammer.has(ModDataComponents.HAMMER_AOE)) {
            return;
        }
        if (level.isClientSide() || player.isShiftKeyDown()) {
            return;
        }

        BlockState originState = level.getBlockState(pos);
        // Zero or negative destroy speed, which is what unbreakable blocks report, stops the area
        // break from starting.
        if (originState.getDestroySpeed(level, pos) <= 0.0F) {
            return;
        }
        // The face the player is looking at decides the plane to break.
        HitResult pick = player.pick(20.0, 0.0F, false);
        // The face comes from a new 20-block ray cast from the player; a result that is not a
        // block hit cancels the area break.
        if (!(pick instanceof BlockHitResult blockHit)) {
            return;
        }

        breakSurroundingPlane(pos, blockHit.getDirection(), hammer);
    }

    private void breakSurroundingPlane(BlockPos center, Direction face, ItemStack hammer) {
        boolean creative = player.isCreative();
        // At least two durability points must remain: with max damage 100, a damage value of 99
        // returns here.
        if (!creative && hammer.getDamageValue() >= hammer.getMaxDamage() - 1) {
            return;
        }

        Tool toolComponent = hammer.get(DataComponents.TOOL);
        if (toolComponent == null) {
            return;
        }

        List<BlockPos> targets = new ArrayList<>();
        Direction.Axis axis = face.getAxis();
        for (int a = -1; a <= 1; a++) {
            for (int b = -1; b <= 1; b++) {
                // Holding the face axis coordinate fixed gives a 3x3 square on that plane.
                // Skipping the center leaves 8 targets; for example, an up or down face (Y axis)
                // yields the x/z ring at the same height.
                BlockPos offsetPos = switch (axis) {
                    case X -> center.offset(0, a, b);
                    case Y -> center.offset(a, 0, b);
                    case Z -> center.offset(a, b, 0);
                };
                if (!offsetPos.equals(center)) {
                    targets.add(offsetPos);
                }
            }
        }

        int damage = 0;
        for (BlockPos pos : targets) {
            // Stops before one more point would reach max-1. For example, with max 100 at damage
            // 95, three blocks pass (96, 97, 98 < 99), then 95+3+1=99 stops, leaving final damage
            // 98.
            if (!creative && hammer.getDamageValue() + damage + 1 >= hammer.getMaxDamage() - 1) {
                break;
            }

            BlockState targetState = level.getBlockState(pos);
            // Unbreakable blocks and any block with a block entity are skipped, so block entities
            // are never broken by the area effect.
            if (targetState.getDestroySpeed(level, pos) <= 0.0F || level.getBlockEntity(pos) != null) {
                continue;
            }
            // The hammer's own TOOL component must be correct for drops on the target, even in
            // creative.
            if (!toolComponent.isCorrectForDrops(targetState)) {
                continue;
            }

            // Creative players get no drops. spawnAfterBreak runs before the drops are computed,
            // and the drops pop out toward the targeted face.
            if (!creative && player.hasCorrectToolForDrops(targetState)) {
                targetState.spawnAfterBreak(level, pos, hammer, true);
                List<ItemStack> drops = Block.getDrops(targetState, level, pos,
                        level.getBlockEntity(pos), player, hammer);
                for (ItemStack drop : drops) {
                    Block.popResourceFromFace(level, pos, face, drop);
                }
            }

            // destroy is called while the block is still present; UPDATE_ALL makes setBlock notify
            // neighbors and clients.
            targetState.getBlock().destroy(level, pos, targetState);
            BlockState air = Blocks.AIR.defaultBlockState();
            if (level.setBlock(pos, air, Block.UPDATE_ALL)) {
                level.gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(player, air));
                player.awardStat(Stats.BLOCK_MINED.get(targetState.getBlock()));
                player.causeFoodExhaustion(0.005F);
            }
            // Counts every block that got this far, even when setBlock returned false.
            damage++;
        }

        // Durability is charged in one hurtAndBreak call for the whole ring; creative players are
        // never charged.
        if (damage != 0 && !creative) {
            hammer.hurtAndBreak(damage, player, EquipmentSlot.MAINHAND);
        }
    }
}
