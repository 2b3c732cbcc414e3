package name.mite.be.entity;

import name.mite.be.item.ModItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * The longdead: a {@link MiteSkeleton} that swings a wooden club (the {@link ModItems#WOODEN_CLUB}).
 */
public class LongdeadEntity extends MiteSkeleton {

    public LongdeadEntity(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    /** A club, not a bow -- the longdead closes the distance. */
    @Override
    protected void equipFixedGear(ServerLevelAccessor level) {
        // Only the main hand is set; no armor is added here.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.WOODEN_CLUB));
    }
}
