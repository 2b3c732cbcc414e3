// Stand-in for Minecraft, written from this mod's calls: the dragon's phases, by the id the game saves (DragonPhase),
// whether the dragon sits on the portal in it, and how many ticks it lasts before the next.
package net.minecraft.world.entity.boss.enderdragon.phases;

public enum EnderDragonPhase {
    /**
     * Only four phases; Minecraft's have no fixed length.
     */
    HOLDING_PATTERN(0, false, 200),
    LANDING(3, false, 40),
    TAKEOFF(4, false, 40),
    SITTING_SCANNING(6, true, 100);

    private final int id;
    private final boolean sitting;
    private final int duration;

    EnderDragonPhase(int id, boolean sitting, int duration) {
        this.id = id;
        this.sitting = sitting;
        this.duration = duration;
    }

    public int getId() {
        return id;
    }

    boolean sitting() {
        return sitting;
    }

    int duration() {
        return duration;
    }
}
