/*
 * Makes every creeper implement ChargedCreeperAccess, so callers can cast a creeper to it and
 * switch its charged state through synced entity data.
 */
package name.mite.be.mixin;

import name.mite.be.access.ChargedCreeperAccess;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.monster.Creeper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Exposes a setter for the creeper's private powered (charged) flag.
 */
@Mixin(Creeper.class)
public abstract class ChargedCreeperAccessorMixin implements ChargedCreeperAccess {
    @Shadow
    private static EntityDataAccessor<Boolean> DATA_IS_POWERED;

    /**
     * The cast through Object is needed because the mixin class is not declared as a Creeper.
     */
    @Override
    public void mitebe2$setPowered(boolean powered) {
        ((Creeper) (Object) this).getEntityData().set(DATA_IS_POWERED, powered);
    }
}
