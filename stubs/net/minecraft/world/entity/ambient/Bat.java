// Stand-in for Minecraft, written from this mod's calls: the bat flies where its movement takes it, no gravity, and
// its own step now and then flutters off in a new random direction.
package net.minecraft.world.entity.ambient;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Bat extends Mob {
    public Bat(EntityType<? extends Bat> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMobAttributes().add(Attributes.MAX_HEALTH, 6.0);
    }

    @Override
    public void tick() {
        super.tick();
        if (isAlive()) {
            setPos(getX() + getDeltaMovement().x, getY() + getDeltaMovement().y, getZ() + getDeltaMovement().z);
        }
    }

    /**
     * Minecraft bats also hang from ceilings to rest; this one never does.
     */
    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);
        if (getRandom().nextInt(30) == 0) {
            setDeltaMovement(new Vec3(getRandom().nextDouble() - 0.5, getRandom().nextDouble() * 0.2 - 0.1,
                    getRandom().nextDouble() - 0.5).scale(0.2));
        }
    }
}
