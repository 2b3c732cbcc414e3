// Stand-in for Minecraft, written from this mod's calls: the End's boss, 200 health, which circles, perches on the
// portal and takes off again by its phases (saved as DragonPhase).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * Minecraft's dragon also flies toward its phase's target and heals from end crystals in aiStep;
 * here aiStep only advances the phase timer.
 */
public class EnderDragon extends Mob {
    private final EnderDragonPhaseManager phaseManager = new EnderDragonPhaseManager(this);

    public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
        setHealth(200.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 200.0);
    }

    public EnderDragonPhaseManager getPhaseManager() {
        return phaseManager;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level() instanceof ServerLevel level && isAlive()) {
            phaseManager.tick(level);
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.putInt("DragonPhase", phaseManager.getCurrentPhase().getPhase().getId());
    }
}
