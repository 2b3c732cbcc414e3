// Stand-in for Minecraft, written from this mod's calls: something that happens to whoever consumed an item.
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ConsumeEffect {
    /** Applies the effect; true when it changed anything. */
    boolean apply(Level level, ItemStack stack, LivingEntity entity);
}
