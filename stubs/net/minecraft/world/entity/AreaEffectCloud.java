// Stand-in for Minecraft, written for the creeper's lingering cloud: a cloud that stays for its duration and, once a
// second, gives its effects to the living entities within its radius.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

/**
 * Every 20th tick until its duration runs out, gives each living entity within its radius a copy
 * of every effect; Minecraft's cloud also waits before starting and can shrink.
 */
public class AreaEffectCloud extends Entity {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private float radius = 3.0F;
    private int duration = 600;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityTypes.AREA_EFFECT_CLOUD, level);
        setPos(x, y, z);
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void addEffect(MobEffectInstance effect) {
        effects.add(effect);
    }

    @Override
    public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel level)) {
            return;
        }
        if (tickCount >= duration) {
            discard();
        } else if (tickCount % 20 == 0) {
            for (LivingEntity living : level.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(radius))) {
                if (living.distanceToSqr(this) <= radius * radius) {
                    effects.forEach(effect -> living.addEffect(new MobEffectInstance(effect), this));
                }
            }
        }
    }
}
