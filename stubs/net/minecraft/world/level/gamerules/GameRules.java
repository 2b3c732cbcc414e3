// Stand-in for Minecraft, written from this mod's calls: the game rules of a world, each at its default until set.
package net.minecraft.world.level.gamerules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/**
 * Rules register into a shared list; each world's values fall back to the rule's default until
 * set.
 */
public class GameRules {
    /** Every rule, in the order declared, as /gamerule lists them. */
    public static final List<GameRule<?>> RULES = new ArrayList<>();
    public static final GameRule<Boolean> KEEP_INVENTORY = register("keep_inventory", false);
    public static final GameRule<Integer> RESPAWN_RADIUS = register("respawn_radius", 10);
    public static final GameRule<Integer> RANDOM_TICK_SPEED = register("random_tick_speed", 3);
    public static final GameRule<Boolean> ADVANCE_WEATHER = register("advance_weather", true);
    public static final GameRule<Boolean> SPAWN_MOBS = register("spawn_mobs", true);
    public static final GameRule<Integer> PLAYERS_SLEEPING_PERCENTAGE = register("players_sleeping_percentage", 100);
    public static final GameRule<Boolean> MOB_EXPLOSION_DROP_DECAY = register("mob_explosion_drop_decay", true);
    public static final GameRule<Boolean> RAIDS = register("raids", true);
    public static final GameRule<Boolean> NATURAL_HEALTH_REGENERATION = register("natural_health_regeneration", true);
    public static final GameRule<Boolean> SPAWN_PHANTOMS = register("spawn_phantoms", true);
    public static final GameRule<Integer> MAX_ENTITY_CRAMMING = register("max_entity_cramming", 24);

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    private static <T> GameRule<T> register(String id, T defaultValue) {
        GameRule<T> rule = new GameRule<>(id, defaultValue);
        RULES.add(rule);
        return rule;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return values.containsKey(rule) ? (T) values.get(rule) : rule.defaultValue();
    }

    public <T> void set(GameRule<T> rule, T value, MinecraftServer server) {
        // The server argument is ignored here; Minecraft uses it to act on the change.
        values.put(rule, value);
    }
}
