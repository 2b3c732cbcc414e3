package name.mite.be.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Locks a set of vanilla gamerules to our own values, every server tick; any change is
 * reverted on the next tick.
 *
 * Locked rules:
 * - MOB_EXPLOSION_DROP_DECAY — on.
 * - RANDOM_TICK_SPEED — 8 on blue moons (see {@link BlueMoonSchedule}), else 1.
 * - RAIDS — off.
 * - PLAYERS_SLEEPING_PERCENTAGE — as given by InsomniaNights.
 * - NATURAL_HEALTH_REGENERATION — off.
 * - SPAWN_PHANTOMS — off.
 * - MAX_ENTITY_CRAMMING — 24.
 *
 * Also updates VillagerBreedingGate each tick.
 */
public final class GameRuleLock {

    private GameRuleLock() {
    }

    public static void initialize() {
        ServerTickEvents.END_SERVER_TICK.register(GameRuleLock::apply);
    }

    private static void apply(MinecraftServer server) {
        // setIfDifferent reduces each tick to a read and a compare for rules that are already at
        // their target.
        GameRuleUtil.setIfDifferent(server, GameRules.MOB_EXPLOSION_DROP_DECAY, true);
        // RANDOM_TICK_SPEED: 8 on blue moons, 1 otherwise — see BlueMoonSchedule.
        boolean blueMoon = BlueMoonSchedule.isBlueMoon(server.overworld().getOverworldClockTime());
        GameRuleUtil.setIfDifferent(server, GameRules.RANDOM_TICK_SPEED, blueMoon ? 8 : 1);
        GameRuleUtil.setIfDifferent(server, GameRules.RAIDS, false);
        VillagerBreedingGate.update(server);
        // The value is asked of InsomniaNights every tick, so a change there takes effect within
        // one tick.
        GameRuleUtil.setIfDifferent(server, GameRules.PLAYERS_SLEEPING_PERCENTAGE, InsomniaNights.getSleepingPercentage(server));
        GameRuleUtil.setIfDifferent(server, GameRules.NATURAL_HEALTH_REGENERATION, false);
        GameRuleUtil.setIfDifferent(server, GameRules.SPAWN_PHANTOMS, false);
        GameRuleUtil.setIfDifferent(server, GameRules.MAX_ENTITY_CRAMMING, 24);
    }
}
