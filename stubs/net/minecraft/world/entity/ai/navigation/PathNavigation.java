// Stand-in for Minecraft, written from this mod's calls: no path finding; the mob walks a straight line on its own
// level toward the spot (or the entity it follows) and is done on arrival or when a block stands in its way.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 destination;
    private Entity following;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.destination = new Vec3(x, y, z);
        this.following = null;
        this.speedModifier = speedModifier;
        // Always true here; Minecraft's navigation returns false when no path to the spot can be
        // found.
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        this.destination = entity.position();
        this.following = entity;
        this.speedModifier = speedModifier;
        return true;
    }

    public boolean isDone() {
        return destination == null;
    }

    public void stop() {
        destination = null;
        following = null;
    }

    public void tick() {
        if (destination == null) {
            return;
        }
        if (following != null) {
            if (!following.isAlive()) {
                stop();
                return;
            }
            destination = following.position();
        }
        double dx = destination.x - mob.getX();
        double dz = destination.z - mob.getZ();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double arrive = following != null ? (mob.getBbWidth() + following.getBbWidth()) * 0.5 + 0.5 : 0.5;
        if (distance <= arrive) {
            if (following == null) {
                stop();
            }
            return;
        }
        double step = Math.min(distance - arrive, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier);
        double x = mob.getX() + dx / distance * step;
        double z = mob.getZ() + dz / distance * step;
        BlockPos feet = BlockPos.containing(x, mob.getY(), z);
        // Minecraft paths around obstacles; this stub stops once the next step's feet or head
        // block blocks motion.
        if (mob.level().getBlockState(feet).blocksMotion() || mob.level().getBlockState(feet.above()).blocksMotion()) {
            stop();
            return;
        }
        mob.setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
        mob.setPos(x, mob.getY(), z);
    }
}
