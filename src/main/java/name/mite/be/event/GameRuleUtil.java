package name.mite.be.event;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Shared helper for writing a gamerule only when it isn't already at the target value, so the
 * gamerule-lock tick (see {@link GameRuleLock}) doesn't rewrite unchanged rules every tick.
 */
public final class GameRuleUtil {

    private GameRuleUtil() {
    }

    public static <T> void setIfDifferent(MinecraftServer server, GameRule<T> rule, T value) {
        GameRules rules = server.getGameRules();
        // Objects.equals compares the boxed values, so 24 equals 24 and a null current value does
        // not throw; the rule is written only on a mismatch.
        if (!Objects.equals(rules.get(rule), value)) {
            rules.set(rule, value, server);
        }
    }
}
