// Stand-in for Minecraft, written from this mod's calls: the phase the dragon is in, with the ticks it has spent there.
package net.minecraft.world.entity.boss.enderdragon.phases;

public class DragonPhaseInstance {
    private final EnderDragonPhase phase;
    int ticks;

    DragonPhaseInstance(EnderDragonPhase phase) {
        this.phase = phase;
    }

    public EnderDragonPhase getPhase() {
        return phase;
    }

    public boolean isSitting() {
        return phase.sitting();
    }
}
