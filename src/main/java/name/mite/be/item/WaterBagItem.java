/*
 * A drinkable bag whose sips are stored as item damage, so remaining durability is the number of
 * sips left. Sneak-using it on either half of a water filter block pulls units from the filter's
 * block entity into the bag, one charge per unit, until the bag is full or the filter runs dry. A
 * normal use starts a 32-tick drinking animation with sip sounds. Finishing the drink fires the
 * consume-item trigger and CleanWaterCooling for server players, then spends one charge unless the
 * player has infinite materials.
 */
package name.mite.be.item;

import name.mite.be.block.WaterFilterBlock;
import name.mite.be.block.WaterFilterBlockEntity;
import name.mite.be.event.CleanWaterCooling;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public class WaterBagItem extends Item {
    /** Full bag = twenty sips; sneak-use at a water filter to refill it. */
    public static final int MAX_CHARGES = 20;

    public WaterBagItem(Item.Properties properties) {
        super(properties);
    }

    /** Charges are stored as damage: remaining durability is the charge count. */
    public static int charges(ItemStack stack) {
        // Math.max keeps the count from going negative if damage ever exceeds max damage; for
        // example, max damage 20 and damage 5 give 15 charges.
        return Math.max(0, stack.getMaxDamage() - stack.getDamageValue());
    }

    public static boolean isFull(ItemStack stack) {
        return stack.getDamageValue() <= 0;
    }

    /** Refills one charge. */
    public static void addCharge(ItemStack stack) {
        // Clamped at zero, so calling this on a full bag leaves it full.
        stack.setDamageValue(Math.max(0, stack.getDamageValue() - 1));
    }

    private static void removeCharge(ItemStack stack) {
        // Clamped at max damage, so an empty bag stays at zero charges through this path rather
        // than going past its maximum.
        stack.setDamageValue(Math.min(stack.getMaxDamage(), stack.getDamageValue() + 1));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Without a player, without sneaking, or away from a water filter, the click falls through
        // to ordinary item behaviour.
        if (player == null || !player.isSecondaryUseActive()
                || !(state.getBlock() instanceof WaterFilterBlock)) {
            return super.useOn(context);
        }

        ItemStack stack = context.getItemInHand();
        if (isFull(stack)) {
            return InteractionResult.FAIL;
        }

        if (!level.isClientSide()) {
            // The filter's block entity sits in the lower half, so a click on the upper half looks
            // one block down.
            BlockPos entityPos = state.getValue(WaterFilterBlock.HALF) == DoubleBlockHalf.UPPER
                    ? pos.below() : pos;
            if (!(level.getBlockEntity(entityPos) instanceof WaterFilterBlockEntity filter)) {
                return InteractionResult.FAIL;
            }
            int filled = 0;
            // isFull is tested before withdraw so no unit is taken from the filter that the bag
            // cannot hold; for example, damage 3 with 5 units in the filter moves 3 units and
            // leaves 2.
            while (!isFull(stack) && filter.withdraw(1)) {
                addCharge(stack);
                filled++;
            }
            // An empty filter gives FAIL, with no sound and no change to the bag.
            if (filled == 0) {
                return InteractionResult.FAIL;
            }
            level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // The client also returns SUCCESS here without touching the stack; only the server moves
        // charges.
        return InteractionResult.SUCCESS;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // An empty bag refuses to start drinking, so finishUsingItem is never reached at zero
        // charges through this path.
        if (charges(player.getItemInHand(hand)) <= 0) {
            return InteractionResult.FAIL;
        }
        return ItemUtils.startUsingInstantly(level, player, hand);
    }

    // Drinking sounds: silent for the first few ticks, then a quiet sip every
    // fourth tick.
    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
        int duration = getUseDuration(stack, entity);
        int used = duration - remainingUseTicks;
        // With a 32-tick use this is (int)(32 × 0.21875) = 7. Sips then play when
        // remainingUseTicks is 24, 20, 16 and so on; at 28, only 4 ticks have been used, so it
        // stays silent.
        int quietTicks = (int) (duration * 0.21875F); // ~7 silent ticks
        if (used <= quietTicks) return;               // let the flicked bag be quiet
        if (remainingUseTicks % 4 != 0) return;       // soft tick, not a pour

        RandomSource random = entity.getRandom();
        float pitch = Mth.randomBetween(random, 0.9F, 1.0F);
        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS, 0.5F, pitch);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                SoundEvents.GENERIC_DRINK, SoundSource.PLAYERS, 1.0F, 1.0F);
        if (entity instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.CONSUME_ITEM.trigger(serverPlayer, stack);
            CleanWaterCooling.activate(serverPlayer);
        }
        // Players with infinite materials keep the charge.
        if (!(entity instanceof Player player) || !player.hasInfiniteMaterials()) {
            removeCharge(stack);
        }
        // The same stack is returned, so the bag stays in hand with one charge fewer.
        return stack;
    }
}
