package name.mite.be.item;

import name.mite.be.event.BloodMoonMobs;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;

/**
 * Ritual knife: hold it for one second (with the spear wind-up animation),
 * then the user takes 18 points of magic damage and, if it is still day in
 * the overworld, a blood moon is requested for the coming night.
 *
 * A survivor also drops a {@link ModItems#RITUAL_FLESH} at their feet.
 */
public class RitualKnifeItem extends Item {
    /**
     * Twenty ticks is the one-second wind-up. onUseTick counts remainingUseTicks down from this
     * value.
     */
    private static final int USE_DURATION_TICKS = 20;
    // 9 hearts = 18 HP
    private static final float RITUAL_DAMAGE    = 18.0F;
    private static final long  DAY_LENGTH_TICKS      = 24_000L;
    private static final long  NIGHT_START_TICK       = 13_000L;

    public RitualKnifeItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return USE_DURATION_TICKS;
    }

    // Acts once, server-side, when the wind-up is complete (1 tick or fewer remaining).
    @Override
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
        // Nothing happens until the last tick of the wind-up, so letting go early does nothing.
        if (remainingUseTicks > 1) return;
        if (level.isClientSide() || !(entity instanceof Player player) || !(level instanceof ServerLevel serverLevel)) return;
        // Ending the use first keeps the following use ticks from running the ritual a second
        // time.
        player.stopUsingItem();

        player.hurtServer(serverLevel, player.damageSources().magic(), RITUAL_DAMAGE);

        tryScheduleBloodMoonTonight(serverLevel);

        // The 18 damage can kill. A dead player gets no flesh, but the blood moon request above
        // has already gone through.
        if (!player.isAlive()) return;

        // The cut leaves your flesh on the ground.
        ItemStack flesh = new ItemStack(ModItems.RITUAL_FLESH);
        ItemEntity fleshEntity = new ItemEntity(serverLevel, player.getX(), player.getY(), player.getZ(), flesh);
        serverLevel.addFreshEntity(fleshEntity);
    }

    /** Requests a blood moon for tonight, but only while the sun is still up. */
    private static void tryScheduleBloodMoonTonight(ServerLevel serverLevel) {
        MinecraftServer server = serverLevel.getServer();
        // The overworld clock is used even when the knife is used in another dimension.
        ServerLevel overworld = server.overworld();
        long clockTime = overworld.getOverworldClockTime();
        // The time of day is clock modulo 24000, and day is 0 to 12999. For example, 30000 gives
        // 6000, so a blood moon is requested. 37000 gives 13000, which is already night, so
        // nothing is requested.
        if (clockTime % DAY_LENGTH_TICKS >= NIGHT_START_TICK) return;
        BloodMoonMobs.requestBloodMoonTonight(overworld, clockTime);
    }
}
