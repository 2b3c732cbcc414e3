// Stand-in for Minecraft, written from this mod's calls: a chorus fruit's teleport, to a random spot within a
// 16-block cube around the entity (up to 16 tries).
package net.minecraft.world.item.consume_effects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's, this record is no ConsumeEffect.
 */
public record TeleportRandomlyConsumeEffect(float diameter) {
    public TeleportRandomlyConsumeEffect() {
        this(16.0F);
    }

    public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        for (int attempt = 0; attempt < 16; attempt++) {
            double x = entity.getX() + (entity.getRandom().nextDouble() - 0.5) * diameter;
            double y = Math.clamp(entity.getY() + (entity.getRandom().nextDouble() - 0.5) * diameter,
                    level.getMinY(), level.getMaxY());
            double z = entity.getZ() + (entity.getRandom().nextDouble() - 0.5) * diameter;
            if (entity.randomTeleport(x, y, z, true)) {
                return true;
            }
        }
        return false;
    }
}
