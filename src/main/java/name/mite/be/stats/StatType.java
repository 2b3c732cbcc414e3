/*
 * Defines the skill stats a player can spend points on. Each stat keeps its point count in its own
 * player attachment and multiplies it by a fixed per-point amount to give a bonus. Writes are
 * clamped to 0..MAX_POINTS. When the player is a ServerPlayer, each write then calls
 * SkillStatsApplication.apply for that player.
 */
package name.mite.be.stats;

import java.util.List;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.event.SkillStatsApplication;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public enum StatType {
    MINING_SPEED(ModAttachments.MINING_SPEED_POINTS, "Mining Speed", 5.0D, "% mining speed"),
    ATTACK_DAMAGE(ModAttachments.ATTACK_DAMAGE_POINTS, "Attack Damage", 0.1D, " attack damage"),
    CRAFTING_SPEED(ModAttachments.CRAFTING_SPEED_POINTS, "Crafting Speed", 10.0D, "% crafting speed"),
    REGEN_RATE(ModAttachments.REGEN_POINTS, "Regeneration Rate", 0.75D, "s faster heal interval");

    public static final int MAX_POINTS = 20;

    private final AttachmentType<Integer> attachment;
    private final String displayName;
    private final double perPointAmount;
    private final String tooltipUnit;

    StatType(AttachmentType<Integer> attachment, String displayName, double perPointAmount, String tooltipUnit) {
        this.attachment = attachment;
        this.displayName = displayName;
        this.perPointAmount = perPointAmount;
        this.tooltipUnit = tooltipUnit;
    }

    public String getDisplayName() {
        return displayName;
    }

    public double getPerPointAmount() {
        return perPointAmount;
    }

    public String getTooltipUnit() {
        return tooltipUnit;
    }

    public int getPoints(Player player) {
        // A player with nothing attached reads as 0 points.
        return player.getAttachedOrElse(attachment, 0);
    }

    public void setPoints(Player player, int points) {
        // Out-of-range input is clamped, so setPoints(p, 25) stores 20 and setPoints(p, -3) stores
        // 0.
        player.setAttached(attachment, Math.max(0, Math.min(MAX_POINTS, points)));
        // Only server-side players trigger the apply step; on any other Player the value is just
        // stored.
        if (player instanceof ServerPlayer serverPlayer) {
            SkillStatsApplication.apply(serverPlayer);
        }
    }

    public boolean isMaxed(Player player) {
        return getPoints(player) >= MAX_POINTS;
    }

    public double getBonus(Player player) {
        // For example, 4 MINING_SPEED points give 4 * 5.0 = 20.0.
        return getPoints(player) * perPointAmount;
    }

    public static List<StatType> all() {
        return List.of(values());
    }
}
