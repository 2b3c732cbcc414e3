package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public final class NetheriteFireResistanceBonus {
    private static final int REFRESH_PERIOD_TICKS = 20;
    /**
     * At 40 ticks the effect survives one missed refresh before running out.
     */
    private static final int EFFECT_DURATION_TICKS = 40;
    private static final int FIRE_RESISTANCE_AMPLIFIER = 0;
    private static final int RESISTANCE_AMPLIFIER = 0;
    /**
     * Example: four pieces give 4 × 14 = 56, and two pieces give 28.
     */
    private static final float BLAST_PROTECTION_PER_PIECE = 14.0F;

    private NetheriteFireResistanceBonus() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(NetheriteFireResistanceBonus::tick);
    }

    private static void tick(MinecraftServer server) {
        if (server.getTickCount() % REFRESH_PERIOD_TICKS != 0) {
            return;
        }

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            // Both conditions must hold; being outside the Nether skips the armor check entirely.
            if (player.level().dimension() != Level.NETHER || !isWearingFullNetheriteArmor(player)) {
                continue;
            }

            player.addEffect(new MobEffectInstance(
                MobEffects.FIRE_RESISTANCE,
                EFFECT_DURATION_TICKS,
                FIRE_RESISTANCE_AMPLIFIER,
                false,
                false,
                true
            ));
            player.addEffect(new MobEffectInstance(
                MobEffects.RESISTANCE,
                EFFECT_DURATION_TICKS,
                RESISTANCE_AMPLIFIER,
                false,
                false,
                true
            ));
        }
    }

    public static float blastProtection(Player player) {
        return countEquippedPieces(player) * BLAST_PROTECTION_PER_PIECE;
    }

    private static boolean isWearingFullNetheriteArmor(Player player) {
        // Pieces can be at most 4, so this holds only when all four slots hold netherite.
        return countEquippedPieces(player) >= 4;
    }

    /**
     * Adds one for each of the four armor slots that holds its matching netherite item, giving a
     * result from 0 to 4.
     */
    public static int countEquippedPieces(Player player) {
        int pieces = 0;
        pieces += player.getItemBySlot(EquipmentSlot.HEAD).is(Items.NETHERITE_HELMET) ? 1 : 0;
        pieces += player.getItemBySlot(EquipmentSlot.CHEST).is(Items.NETHERITE_CHESTPLATE) ? 1 : 0;
        pieces += player.getItemBySlot(EquipmentSlot.LEGS).is(Items.NETHERITE_LEGGINGS) ? 1 : 0;
        pieces += player.getItemBySlot(EquipmentSlot.FEET).is(Items.NETHERITE_BOOTS) ? 1 : 0;
        return pieces;
    }
}
