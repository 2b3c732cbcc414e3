// Stand-in for Minecraft, written from this mod's calls: the vanilla effects the mod names, registered under
// minecraft ids. Each acts where the game reads it (resistance where damage is taken); hunger and poison tick.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = register("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    /** Read by a mob's melee hit: three more damage per level. */
    public static final Holder<MobEffect> STRENGTH = register("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    public static final Holder<MobEffect> INVISIBILITY = register("invisibility", MobEffectCategory.BENEFICIAL, 0xF6F6F6);
    public static final Holder<MobEffect> SLOWNESS = register("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final Holder<MobEffect> NAUSEA = register("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    /** Slows mining (Player.getDestroySpeed). */
    public static final Holder<MobEffect> MINING_FATIGUE = register("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
    public static final Holder<MobEffect> RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    /** Lifts the entity; no glide while it lasts. */
    public static final Holder<MobEffect> LEVITATION = register("levitation", MobEffectCategory.HARMFUL, 0xCEFFFF);
    public static final Holder<MobEffect> BLINDNESS = register("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    /** Magic damage every 25 ticks (halved per level), never below one health point. */
    public static final Holder<MobEffect> POISON = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
            Identifier.fromNamespaceAndPath("minecraft", "poison"), new MobEffect(MobEffectCategory.HARMFUL, 0x87A363) {
                @Override
                public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
                    int interval = 25 >> amplifier;
                    return interval <= 0 || duration % interval == 0;
                }

                @Override
                public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
                    if (entity.getHealth() > 1.0F) {
                        entity.hurtServer(level, entity.damageSources().magic(), 1.0F);
                    }
                    return true;
                }
            });
    /** Every tick, 0.005 exhaustion per level of the effect. */
    public static final Holder<MobEffect> HUNGER = Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT,
            Identifier.fromNamespaceAndPath("minecraft", "hunger"), new MobEffect(MobEffectCategory.HARMFUL, 0x587653) {
                @Override
                public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
                    return true;
                }

                @Override
                public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
                    if (entity instanceof Player player) {
                        player.causeFoodExhaustion(0.005F * (amplifier + 1));
                    }
                    return true;
                }
            });

    private MobEffects() {
    }

    private static Holder<MobEffect> register(String path, MobEffectCategory category, int color) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.fromNamespaceAndPath("minecraft", path),
                new MobEffect(category, color));
    }
}
