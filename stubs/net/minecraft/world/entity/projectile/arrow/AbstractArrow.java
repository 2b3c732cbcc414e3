// Stand-in for Minecraft, written from this mod's calls: an arrow flies along its motion under gravity, in steps of
// at most a tenth of a block; the first entity it meets (but its owner) is hit for its damage times its speed, the
// first block that stops motion is hit and holds it there. Whether a player may pick it up is saved as "pickup".
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    private Entity owner;
    private boolean inGround;
    private double baseDamage = 2.0;
    public AbstractArrow.Pickup pickup = AbstractArrow.Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /** The weapon it was shot or thrown from; none for a plain arrow. */
    public ItemStack getWeaponItem() {
        // Always empty here, even for an arrow shot from a bow, which the game keeps as its
        // weapon.
        return ItemStack.EMPTY;
    }

    public boolean isInGround() {
        return inGround;
    }

    /** Sets off towards the direction given at {@code velocity} blocks a tick. */
    public void shoot(double x, double y, double z, float velocity) {
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override
    public void tick() {
        super.tick();
        if (inGround || !(level() instanceof ServerLevel level)) {
            return;
        }
        Vec3 motion = getDeltaMovement();
        int steps = Math.max(1, Mth.ceil(motion.length() / 0.1));
        for (int i = 0; i < steps && !inGround && !isRemoved(); i++) {
            Vec3 at = position().add(motion.scale(1.0 / steps));
            setPos(at.x, at.y, at.z);
            for (Entity entity : level.getEntities(this, getBoundingBox(), e -> e instanceof LivingEntity && e != owner && e.isAlive())) {
                onHitEntity(level, entity, motion.length());
                return;
            }
            BlockPos pos = BlockPos.containing(at.x, at.y, at.z);
            if (level.getBlockState(pos).blocksMotion()) {
                // The face is always UP here, where the game uses the face the arrow struck.
                onHitBlock(new BlockHitResult(at, Direction.UP, pos, false));
            }
        }
        if (!inGround) {
            setDeltaMovement(motion.scale(0.99).add(0.0, -0.05, 0.0));
        }
    }

    protected void onHitEntity(ServerLevel level, Entity target, double speed) {
        float damage = Mth.ceil(Math.max(speed * baseDamage, 0.0));
        target.hurtServer(level, damageSources().source(DamageTypes.ARROW, this, owner), damage);
        discard();
    }

    /** Stuck in the block it hit. */
    protected void onHitBlock(BlockHitResult hitResult) {
        inGround = true;
        setDeltaMovement(Vec3.ZERO);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putByte("pickup", (byte) pickup.ordinal());
        output.putBoolean("inGround", inGround);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        pickup = Pickup.values()[Math.floorMod(input.getByteOr("pickup", (byte) 0), Pickup.values().length)];
        inGround = input.getBooleanOr("inGround", false);
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
