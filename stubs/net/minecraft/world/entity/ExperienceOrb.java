// Stand-in for Minecraft, written for the start: an orb of experience points, picked up by a player who touches it.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    private int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /** A player whose reach (a block around, half a block above and below) takes in the orb picks it up. */
    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel level) {
            level.players().stream().filter(player -> player.isAlive()
                    && player.getBoundingBox().inflate(1.0, 0.5, 1.0).intersects(getBoundingBox())).findFirst()
                    .ifPresent(this::playerTouch);
        }
    }

    /** The points first mend the player's damaged items enchanted to be mended by experience; the rest go to the player. */
    public void playerTouch(Player player) {
        // Minecraft also waits out the player's pickup delay and draws orbs toward players; this
        // stub takes any touch at once.
        if (isRemoved()) {
            return;
        }
        int left = repairPlayerItems(player, value);
        if (left > 0) {
            player.giveExperiencePoints(left);
        }
        discard();
    }

    private int repairPlayerItems(Player player, int points) {
        Optional<EnchantedItemInUse> item = EnchantmentHelper.getRandomItemWith(EnchantmentEffectComponents.REPAIR_WITH_XP,
                player, ItemStack::isDamaged);
        if (item.isEmpty()) {
            return points;
        }
        ItemStack stack = item.get().itemStack();
        float perPoint = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels().keySet().stream()
                .map(holder -> holder.value().effects().getOrDefault(EnchantmentEffectComponents.REPAIR_WITH_XP, 0.0F))
                .max(Float::compare).orElse(0.0F);
        int mended = Math.min((int) (points * perPoint), stack.getDamageValue());
        if (mended <= 0) {
            return points;
        }
        stack.setDamageValue(stack.getDamageValue() - mended);
        int left = points - (int) Math.ceil(mended / perPoint);
        return left > 0 ? repairPlayerItems(player, left) : 0;
    }
}
