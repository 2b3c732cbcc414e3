package name.mite.be.event;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.talisman.TalismanType;
import name.mite.be.talisman.Talismans;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

/**
 * Sift Core "second chance": a player carrying one who would die to damage
 * that is neither an explosion nor invulnerability-bypassing survives at 1 HP
 * instead. The revive then goes on a cooldown, and it is skipped while the
 * player holds a Totem of Undying.
 */
public final class SiftCoreGrace {
    private static final float REMAINING_HEALTH = 1.0F;
    /** 5 minutes between second-chance revives. */
    private static final long COOLDOWN_TICKS = 20L * 60 * 5;

    /**
     * Players whose current hit is covered by the grace. The revive itself
     * happens in ALLOW_DEATH, not in ALLOW_DAMAGE.
     */
    private static final Set<Player> PROTECTED = Collections.newSetFromMap(new WeakHashMap<>());

    private SiftCoreGrace() {
    }

    public static void initialize() {
        // This runs before every hit, so each hit re-arms or disarms the grace. Only the last hit
        // before death counts. It always returns true and never blocks damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof Player player) {
                if (isCovered(source) && !onCooldown(player)
                        && !holdsTotem(player) // the totem saves these deaths itself
                        && Talismans.has(player, TalismanType.SIFT_CORE)) {
                    PROTECTED.add(player);
                } else {
                    // Disarming on any non-qualifying hit keeps an earlier hit's flag from saving
                    // a death caused by a later one.
                    PROTECTED.remove(player);
                }
            }
            return true;
        });

        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            // remove() is true only when the player was armed, and it consumes the flag. Each
            // arming gives at most one revive.
            if (entity instanceof Player player && PROTECTED.remove(player) && isCovered(source)) {
                // The source is checked again at death time too.
                player.setHealth(REMAINING_HEALTH);
                // The cooldown is stored as an absolute game time. For example, a revive at time
                // 10000 blocks further revives until 16000 (6000 ticks = 5 minutes).
                player.setAttached(ModAttachments.SIFT_CORE_COOLDOWN_UNTIL,
                        player.level().getGameTime() + COOLDOWN_TICKS);
                // Returning false cancels the death.
                return false;
            }
            return true;
        });
    }

    private static boolean holdsTotem(Player player) {
        return player.getMainHandItem().is(Items.TOTEM_OF_UNDYING)
                || player.getOffhandItem().is(Items.TOTEM_OF_UNDYING);
    }

    private static boolean onCooldown(Player player) {
        // A missing attachment reads as 0, so a player who was never revived is never on cooldown.
        return player.level().getGameTime()
                < player.getAttachedOrElse(ModAttachments.SIFT_CORE_COOLDOWN_UNTIL, 0L);
    }

    private static boolean isCovered(DamageSource source) {
        return !source.is(DamageTypeTags.IS_EXPLOSION) && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
    }
}
