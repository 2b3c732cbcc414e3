package name.mite.be.event;

import name.mite.be.MiteBe2;
import name.mite.be.stats.StatType;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Advancement-backed stat-progress rewards, checked once per second for every
 * online player:
 *   - Legendary Scholar is awarded once every stat is maxed; the first award
 *     also grants 100 experience levels (not points).
 *   - Full Ten Hearts is awarded at level 70+ while at 20 max health
 *     (10 hearts) and fully healed.
 */
public final class SkillMilestones {
    private static final Identifier LEGENDARY_SCHOLAR = MiteBe2.id("main/legendary_scholar");
    private static final Identifier FULL_TEN_HEARTS = MiteBe2.id("main/full_ten_hearts");

    private static final int FULL_HEARTS_MIN_LEVEL = 70;
    private static final double FULL_HEARTS_MAX_HEALTH = 20.0;
    private static final int LEGENDARY_SCHOLAR_XP_LEVELS = 100;

    private SkillMilestones() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(SkillMilestones::tick);
    }

    private static void tick(MinecraftServer server) {
        // 20 ticks is one check per second. Advancement lookups are skipped while nobody is
        // online.
        if (server.getTickCount() % 20 != 0 || server.getPlayerList().getPlayers().isEmpty()) {
            return;
        }

        // Null when no advancement with that id is loaded. That milestone is then skipped for
        // everyone.
        AdvancementHolder legendaryScholar = server.getAdvancements().get(LEGENDARY_SCHOLAR);
        AdvancementHolder fullTenHearts = server.getAdvancements().get(FULL_TEN_HEARTS);

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (legendaryScholar != null && allStatsMaxed(player)
                    && award(player, legendaryScholar)) {
                player.giveExperienceLevels(LEGENDARY_SCHOLAR_XP_LEVELS);
            }
            if (fullTenHearts != null && hasFullTenHeartsAtLevel(player)) {
                // The result is ignored because this advancement gives no extra reward here.
                award(player, fullTenHearts);
            }
        }
    }

    private static boolean allStatsMaxed(ServerPlayer player) {
        // If StatType.all() is empty, every player counts as maxed.
        for (StatType type : StatType.all()) {
            if (!type.isMaxed(player)) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasFullTenHeartsAtLevel(ServerPlayer player) {
        if (player.experienceLevel < FULL_HEARTS_MIN_LEVEL) {
            return false;
        }
        // 20 health is 10 hearts. Higher max health also qualifies, but current health must reach
        // 20. For example, max 24 at 20 health passes.
        return player.getMaxHealth() >= FULL_HEARTS_MAX_HEALTH
                && player.getHealth() >= FULL_HEARTS_MAX_HEALTH;
    }

    /** Grants the advancement's first criterion; true only when it was newly granted. */
    private static boolean award(ServerPlayer player, AdvancementHolder advancement) {
        // Only one criterion is granted. The advancement must define at least one, or next()
        // throws NoSuchElementException.
        String criterion = advancement.value().criteria().keySet().iterator().next();
        return player.getAdvancements().award(advancement, criterion);
    }
}
