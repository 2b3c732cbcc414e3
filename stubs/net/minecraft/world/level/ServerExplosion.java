// Stand-in for Minecraft, written from this mod's calls: an explosion in a server level. Each entity within twice
// the radius that does not ignore it takes damage falling off with distance (none through blocks); unless the
// interaction is NONE, the blocks within the radius (but bedrock) are broken.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * One clear line to a living entity's eyes makes the exposure all or nothing here, and other
 * entities always take full exposure; Minecraft instead samples points across the entity's box for
 * a fraction, and also pushes entities away.
 */
public class ServerExplosion implements Explosion {
    private final ServerLevel level;
    private final Entity source;
    private final Vec3 center;
    private final float radius;
    private final Level.ExplosionInteraction interaction;

    public ServerExplosion(ServerLevel level, Entity source, Vec3 center, float radius,
            Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.center = center;
        this.radius = radius;
        this.interaction = interaction;
    }

    @Override
    public Entity getDirectSourceEntity() {
        return source;
    }

    @Override
    public float radius() {
        return radius;
    }

    public void explode() {
        hurtEntities();
        if (interaction != Level.ExplosionInteraction.NONE) {
            breakBlocks();
        }
    }

    private void hurtEntities() {
        double reach = radius * 2.0;
        DamageSource damage = level.damageSources().explosion(this);
        List<Entity> hit = level.getEntitiesOfClass(Entity.class, new AABB(center.x(), center.y(), center.z(),
                center.x(), center.y(), center.z()).inflate(reach + 1.0));
        for (Entity entity : hit) {
            if (entity.ignoreExplosion(this)) {
                continue;
            }
            double distance = Math.sqrt(entity.distanceToSqr(center.x(), center.y(), center.z())) / reach;
            if (distance > 1.0) {
                continue;
            }
            double exposure = entity instanceof LivingEntity living && !level.clearLine(center, living.getEyePosition())
                    ? 0.0 : 1.0;
            double impact = (1.0 - distance) * exposure;
            float amount = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            if (impact > 0.0) {
                entity.hurtServer(level, damage, amount);
            }
        }
    }

    private void breakBlocks() {
        int r = (int) Math.ceil(radius);
        BlockPos origin = BlockPos.containing(center.x(), center.y(), center.z());
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz > radius * radius) {
                        continue;
                    }
                    BlockPos pos = origin.offset(dx, dy, dz);
                    // Every block in the sphere except bedrock breaks here, whatever its blast
                    // resistance, and drops nothing; Minecraft casts rays that blast resistance
                    // weakens, and blocks it breaks can drop items.
                    if (!level.getBlockState(pos).isAir() && !level.getBlockState(pos).is(Blocks.BEDROCK)) {
                        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
                    }
                }
            }
        }
    }
}
