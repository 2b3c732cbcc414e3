// Stand-in for Minecraft, written from this mod's calls: a mob's goals in priority order (lower number first). Each
// tick stops the running goals that can no longer continue; then each goal that can be used starts, if every flag it
// needs is free or held by a goal of lower priority (which stops); then every running goal ticks.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
    private final List<WrappedGoal> availableGoals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
        availableGoals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
    }

    public void removeGoal(Goal goal) {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.getGoal() == goal) {
                if (wrapped.isRunning()) {
                    stop(wrapped);
                }
                availableGoals.remove(wrapped);
            }
        }
    }

    public void removeAllGoals(Predicate<Goal> filter) {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (filter.test(wrapped.getGoal())) {
                removeGoal(wrapped.getGoal());
            }
        }
    }

    public Set<WrappedGoal> getAvailableGoals() {
        return new LinkedHashSet<>(availableGoals);
    }

    public void tick() {
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            // Only canContinueToUse stops a goal here; Minecraft also stops goals that use a
            // disabled flag.
            if (wrapped.isRunning() && !wrapped.getGoal().canContinueToUse()) {
                stop(wrapped);
            }
        }
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (!wrapped.isRunning() && canTakeFlags(wrapped) && wrapped.getGoal().canUse()) {
                for (Goal.Flag flag : wrapped.getGoal().getFlags()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null) {
                        stop(holder);
                    }
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.setRunning(true);
                wrapped.getGoal().start();
            }
        }
        for (WrappedGoal wrapped : List.copyOf(availableGoals)) {
            if (wrapped.isRunning()) {
                wrapped.getGoal().tick();
            }
        }
    }

    private boolean canTakeFlags(WrappedGoal wrapped) {
        for (Goal.Flag flag : wrapped.getGoal().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.getPriority() <= wrapped.getPriority()) {
                return false;
            }
        }
        return true;
    }

    private void stop(WrappedGoal wrapped) {
        wrapped.setRunning(false);
        wrapped.getGoal().stop();
        lockedFlags.values().removeIf(holder -> holder == wrapped);
    }
}
