// Stand-in for Minecraft, written from this mod's calls: a goal with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike Minecraft's, this is not itself a Goal.
 */
public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int getPriority() {
        return priority;
    }

    public Goal getGoal() {
        return goal;
    }

    public boolean isRunning() {
        return running;
    }

    void setRunning(boolean running) {
        this.running = running;
    }
}
