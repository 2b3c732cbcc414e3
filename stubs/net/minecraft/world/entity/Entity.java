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
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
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
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean swimming;
    private Entity vehicle;
    private float xRot;
    private float yRot;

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

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getEyeHeight() {
        return 0.0F;
    }

    public Vec3 getEyePosition() {
        return new Vec3(position.x(), position.y() + getEyeHeight(), position.z());
    }

    /** The unit vector the entity looks along, from its pitch (xRot) and yaw (yRot) in degrees. */
    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** The first block the eyes' ray meets within the distance, with the face it enters by; else a miss. */
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = getEyePosition();
        Vec3 view = getViewVector(partialTick);
        BlockPos previous = BlockPos.containing(eye);
        for (double travelled = 0.0; travelled <= distance; travelled += 0.005) {
            Vec3 point = new Vec3(eye.x() + view.x() * travelled, eye.y() + view.y() * travelled, eye.z() + view.z() * travelled);
            BlockPos cell = BlockPos.containing(point);
            if (!cell.equals(previous) && !level.getBlockState(cell).isAir()) {
                Direction face = previous.getX() != cell.getX() ? (previous.getX() > cell.getX() ? Direction.EAST : Direction.WEST)
                        : previous.getY() != cell.getY() ? (previous.getY() > cell.getY() ? Direction.UP : Direction.DOWN)
                        : previous.getZ() > cell.getZ() ? Direction.SOUTH : Direction.NORTH;
                return new BlockHitResult(point, face, cell, false);
            }
            previous = cell;
        }
        Vec3 end = new Vec3(eye.x() + view.x() * distance, eye.y() + view.y() * distance, eye.z() + view.z() * distance);
        return BlockHitResult.miss(end, Direction.UP, BlockPos.containing(end));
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

    /** Only a player in spectator mode is a spectator. */
    public boolean isSpectator() {
        return false;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    /** Lying in the swimming pose out of water; the flat stand-in world has no water. */
    public boolean isVisuallyCrawling() {
        return swimming;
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
