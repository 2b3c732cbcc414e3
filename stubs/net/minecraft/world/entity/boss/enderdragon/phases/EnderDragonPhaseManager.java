// Stand-in for Minecraft, written from this mod's calls: the dragon circles the portal; after each circle it comes down
// to perch on it with a chance of one in (end crystals + 3), sits there a while, and takes off to circle again.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPhaseManager {
    private final EnderDragon dragon;
    private DragonPhaseInstance currentPhase = new DragonPhaseInstance(EnderDragonPhase.HOLDING_PATTERN);

    public EnderDragonPhaseManager(EnderDragon dragon) {
        this.dragon = dragon;
    }

    public DragonPhaseInstance getCurrentPhase() {
        return currentPhase;
    }

    public void setPhase(EnderDragonPhase phase) {
        if (phase != currentPhase.getPhase()) {
            currentPhase = new DragonPhaseInstance(phase);
        }
    }

    /** One server tick of the current phase; when its time is up the next one begins. */
    public void tick(ServerLevel level) {
        if (++currentPhase.ticks < currentPhase.getPhase().duration()) {
            return;
        }
        switch (currentPhase.getPhase()) {
            case HOLDING_PATTERN -> {
                int crystals = level.getEntitiesOfClass(EndCrystal.class, dragon.getBoundingBox().inflate(200.0)).size();
                currentPhase.ticks = 0;
                // Minecraft rolls this at each flight path's end and goes to LANDING_APPROACH
                // first.
                if (dragon.getRandom().nextInt(crystals + 3) == 0) {
                    setPhase(EnderDragonPhase.LANDING);
                }
            }
            case LANDING -> setPhase(EnderDragonPhase.SITTING_SCANNING);
            case SITTING_SCANNING -> setPhase(EnderDragonPhase.TAKEOFF);
            case TAKEOFF -> setPhase(EnderDragonPhase.HOLDING_PATTERN);
        }
    }
}
