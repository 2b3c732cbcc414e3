// Stand-in for Minecraft, written from this mod's calls: a thrown trident, an arrow whose weapon is the trident stack
// it was thrown as (a plain trident unless one is given).
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    private ItemStack tridentItem = new ItemStack(Items.TRIDENT);

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    public void setTridentItem(ItemStack stack) {
        this.tridentItem = stack.copy();
    }

    @Override
    public ItemStack getWeaponItem() {
        return tridentItem;
    }
}
