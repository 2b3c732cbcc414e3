// Stand-in for Minecraft, written from this mod's calls; Fabric API's attachments sit here as a map.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private Level level;
    private final EntityType<?> type;
    private final UUID uuid;
    private Vec3 position = Vec3.ZERO;
    private RemovalReason removalReason;
    private final RandomSource random = RandomSource.create();
    private boolean onGround = true;
    private boolean sprinting;
    private boolean swimming;
    private Entity vehicle;

    protected Entity(Level level, UUID uuid) {
        this.type = null;
        this.level = level;
        this.uuid = uuid;
    }

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    protected void setLevel(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** The entity's name; kinds without a name of their own go by their class. */
    public Component getName() {
        return Component.literal(getClass().getSimpleName());
    }

    public Component getDisplayName() {
        return getName();
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        removalReason = reason;
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    /** What /kill does to the entity. */
    public void kill(ServerLevel level) {
        remove(RemovalReason.KILLED);
    }

    public RandomSource getRandom() {
        return random;
    }

    /** Where this entity appears when spawning at the given world spawn point. */
    public BlockPos adjustSpawnLocation(ServerLevel level, BlockPos spawn) {
        return spawn;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    /** Copies the attachments onto the entity that replaces this one: all of them, or on death only those marked so. */
    public void copyAttachmentsTo(Entity target, boolean alive) {
        attachments.forEach((type, value) -> {
            if (alive || type.copyOnDeath()) {
                target.attachments.put(type, value);
            }
        });
    }

    public void tick() {
    }

    /** Standing on a block; the flat stand-in world has no falling, so this is what was last set. */
    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    /** Every attachment this entity carries, as /data prints them. */
    public Map<AttachmentType<?>, Object> attachments() {
        return attachments;
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrElse(AttachmentType<A> type, A defaultValue) {
        return attachments.containsKey(type) ? (A) attachments.get(type) : defaultValue;
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        CHANGED_DIMENSION
    }
}
