// Stand-in for Minecraft, written from this mod's calls: the End's crystal. A hit destroys it, in an explosion unless
// the hit was one.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
    public EndCrystal(EntityType<? extends EndCrystal> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isInvulnerable() || source.getEntity() instanceof EnderDragon) {
            return false;
        }
        remove(RemovalReason.KILLED);
        if (!source.is(DamageTypeTags.IS_EXPLOSION)) {
            level.explode(null, getX(), getY(), getZ(), 6.0F, Level.ExplosionInteraction.BLOCK);
        }
        onDestroyedBy(level, source);
        return true;
    }

    /** Would tell the dragon fight a crystal is gone; the stand-in End has no dragon fight. */
    private void onDestroyedBy(ServerLevel level, DamageSource source) {
    }
}
