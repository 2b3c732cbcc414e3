/*
 * Registers five harmful mob effects in the built-in mob effect registry and keeps their holders
 * as static constants. Unbalanced diet has no tick behaviour of its own. Malnutrition drains a
 * player's food on a fixed game-time schedule. The three infection stages share one class, and a
 * flag passed to its constructor decides whether the stage deals periodic magic damage.
 * Registration runs in the static initialisers, so the holders exist only once the class is
 * loaded, which calling initialize triggers.
 */
package name.mite.be.effect;

import name.mite.be.MiteBe2;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

public final class ModMobEffects {
    private static final int UNBALANCED_DIET_COLOR = 0x9A2A2A;
    private static final int MALNUTRITION_COLOR = 0x5A5044;
    private static final int INFECTION_COLOR = 0x3E7C2E;
    /**
     * At 20 ticks per second this is 1200 ticks, so the cancerous stage deals one hit per in-game
     * minute.
     */
    private static final int CANCEROUS_DAMAGE_INTERVAL_TICKS = 20 * 60;
    private static final float CANCEROUS_DAMAGE = 1.0f;
    /**
     * A player loses 2 food points every 100 game ticks, which is every five seconds.
     */
    private static final int MALNUTRITION_TICK_INTERVAL = 100;
    private static final int MALNUTRITION_HUNGER_PENALTY = 2;

    public static final Holder<MobEffect> UNBALANCED_DIET = register("unbalanced_diet",
            new UnbalancedDietEffect(MobEffectCategory.HARMFUL, UNBALANCED_DIET_COLOR));
    public static final Holder<MobEffect> MALNUTRITION = register("malnutrition",
            new MalnutritionEffect(MobEffectCategory.HARMFUL, MALNUTRITION_COLOR));
    public static final Holder<MobEffect> INCUBATION_STAGE = register("incubation_stage",
            new InfectionStageEffect(MobEffectCategory.HARMFUL, INFECTION_COLOR, false));
    public static final Holder<MobEffect> GROWTH_STAGE = register("growth_stage",
            new InfectionStageEffect(MobEffectCategory.HARMFUL, INFECTION_COLOR, false));
    public static final Holder<MobEffect> CANCEROUS_STAGE = register("cancerous_stage",
            new InfectionStageEffect(MobEffectCategory.HARMFUL, INFECTION_COLOR, true));

    private ModMobEffects() {}

    /**
     * The body is empty: calling it only forces the class to load, which runs the static
     * initialisers above and registers each effect.
     */
    public static void initialize() {}

    /**
     * Binds the effect under the mod's namespaced id and returns the registry holder that effect
     * instances refer to.
     */
    private static Holder<MobEffect> register(String path, MobEffect effect) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, MiteBe2.id(path), effect);
    }

    /**
     * Carries only a category and a colour and defines no tick behaviour, so it has no per-tick
     * effect while active.
     */
    private static final class UnbalancedDietEffect extends MobEffect {
        private UnbalancedDietEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }

    private static final class MalnutritionEffect extends MobEffect {
        private MalnutritionEffect(MobEffectCategory category, int color) {
            super(category, color);
        }

        /**
         * Returning true lets applyEffectTick run on every tick; the real cadence is chosen there
         * from world time rather than from the effect's remaining duration.
         */
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            return true;
        }

        @Override
        public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
            // The check uses the level's game time, so the first loss comes 0 to 99 ticks after
            // the effect starts. Non-players and the amplifier are ignored. With food 7 the result
            // is 5; with food 1 it is max(0, -1) = 0.
            if (level.getGameTime() % MALNUTRITION_TICK_INTERVAL == 0 && entity instanceof Player player) {
                FoodData foodData = player.getFoodData();
                foodData.setFoodLevel(Math.max(0, foodData.getFoodLevel() - MALNUTRITION_HUNGER_PENALTY));
            }
            // Returning true keeps the effect active.
            return true;
        }
    }

    private static final class InfectionStageEffect extends MobEffect {
        /**
         * True only for the cancerous stage.
         */
        private final boolean damages;

        private InfectionStageEffect(MobEffectCategory category, int color, boolean damages) {
            super(category, color);
            this.damages = damages;
        }

        /**
         * For incubation and growth this returns false, so their applyEffectTick is never called
         * and they have no tick effect.
         */
        @Override
        public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
            return this.damages;
        }

        @Override
        public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
            // Fires when game time is a multiple of 1200 and deals 1.0 magic damage, which is half
            // a heart.
            if (this.damages && level.getGameTime() % CANCEROUS_DAMAGE_INTERVAL_TICKS == 0) {
                entity.hurtServer(level, entity.damageSources().magic(), CANCEROUS_DAMAGE);
            }
            return true;
        }
    }
}
