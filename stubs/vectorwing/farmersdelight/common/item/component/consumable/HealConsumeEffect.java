// Stand-in for Farmer's Delight, written from this mod's calls (reflection: the constructor taking the amount):
// consuming the item heals the consumer by that many health points.
package vectorwing.farmersdelight.common.item.component.consumable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.ConsumeEffect;
import net.minecraft.world.level.Level;

public record HealConsumeEffect(float amount) implements ConsumeEffect {
    @Override
    public boolean apply(Level level, ItemStack stack, LivingEntity entity) {
        float before = entity.getHealth();
        entity.heal(amount);
        return entity.getHealth() != before;
    }
}
