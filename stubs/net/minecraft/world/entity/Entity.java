// Stand-in for Minecraft, written from this mod's calls; Fabric API's attachments sit here as a map.
package net.minecraft.world.entity;

import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.BooleanOp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.syncher.SynchedEntityData;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.block.Portal;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.network.chat.Component;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Entity {
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private Level level;
    private final EntityType<?> type;
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid;
    private Vec3 position = Vec3.ZERO;
    private RemovalReason removalReason;
    protected final RandomSource random = RandomSource.create();
    private Portal portal;
    private BlockPos portalEntrancePos;
    private int portalTime;
    private boolean onGround = true;
    private boolean shiftKeyDown;
    private boolean sprinting;
    private boolean swimming;
    private Pose pose = Pose.STANDING;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final SynchedEntityData entityData = new SynchedEntityData();
    private float xRot;
    private float yRot;

    /** A player: the one kind of entity made without its type's factory. */
    protected Entity(Level level, UUID uuid) {
        this.type = EntityTypes.PLAYER;
        this.level = level;
        this.uuid = uuid;
    }

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
    }

    /** The entity's number, counted up as entities are made. */
    public int getId() {
        return id;
    }

    public boolean fireImmune() {
        return getType().fireImmune();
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

    public String getStringUUID() {
        return uuid.toString();
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position);
    }

    public net.minecraft.world.level.ChunkPos chunkPosition() {
        return new net.minecraft.world.level.ChunkPos(blockPosition());
    }

    /** The distance fallen so far is forgotten, as on landing. */
    public void resetFallDistance() {
        fallDistance = 0.0;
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
        Vec3 old = position;
        position = new Vec3(x, y, z);
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.entityMoved(this, old);
        }
    }

    /** The entity's name: its custom name when it has one; kinds without a name of their own go by their class. */
    public Component getName() {
        if (customName != null) {
            return customName;
        }
        return type == null ? Component.literal(getClass().getSimpleName()) : Component.translatable(type.getDescriptionId());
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

    /** Where the eyes sit: 0.85 of the type's height, unless a kind says otherwise. */
    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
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
        // Any non-air block stops the ray here, whatever its shape, and hitFluids is ignored;
        // Minecraft's clips against block shapes, and fluids only when asked. The block holding
        // the eyes is never hit here.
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
        // Minecraft's kill also sends the entity-death game event; this stub only removes the
        // entity.
        remove(RemovalReason.KILLED);
    }

    public RandomSource getRandom() {
        return random;
    }

    /** Where this entity appears when spawning at the given world spawn point. */
    public BlockPos adjustSpawnLocation(ServerLevel level, BlockPos spawn) {
        return spawn;
    }

    /** Drops the stack as an item lying where the entity is. */
    public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, getX(), getY(), getZ(), stack);
        level.addFreshEntity(item);
        return item;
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

    /** Lets the block the entity stands in act on it (a portal takes it in). */
    protected void checkInsideBlocks() {
        BlockPos pos = BlockPos.containing(position());
        level.getBlockState(pos).entityInside(level, pos, this);
    }

    /** Called by a portal block the entity stands in. */
    public void setAsInsidePortal(Portal portal, BlockPos pos) {
        if (portal != this.portal) {
            portalTime = 0;
        }
        this.portal = portal;
        this.portalEntrancePos = pos;
    }

    /** Counts the ticks in the portal; once its transition time is over, the entity goes where it leads. */
    protected void handlePortal() {
        if (portal == null || !(level instanceof ServerLevel serverLevel)) {
            return;
        }
        Portal entered = portal;
        portal = null;
        if (portalTime++ >= entered.getPortalTransitionTime(serverLevel, this)) {
            portalTime = 0;
            TeleportTransition transition = entered.getPortalDestination(serverLevel, this, portalEntrancePos);
            if (transition != null) {
                teleport(transition);
            }
        }
    }

    public void teleport(TeleportTransition transition) {
        // Only the position is taken here; Minecraft's also moves the entity to the transition's
        // level and sets its rotation and motion.
        setPos(transition.position().x(), transition.position().y(), transition.position().z());
    }

    /** Standing on a block; the flat stand-in world has no falling, so this is what was last set. */
    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    /** How far the entity has fallen since it last stood; nothing in the flat stand-in world adds to it but a glide. */
    public double fallDistance;
    private int sharedFlags;

    /** One of the on/off states every entity shares with the client (7: gliding). */
    protected boolean getSharedFlag(int flag) {
        return (sharedFlags & 1 << flag) != 0;
    }

    protected void setSharedFlag(int flag, boolean set) {
        sharedFlags = set ? sharedFlags | 1 << flag : sharedFlags & ~(1 << flag);
    }

    /** Not falling fast (a glide or a slow sink), the fall so far counts for at most a block. */
    protected void checkFallDistanceAccumulation() {
        if (getDeltaMovement().y() > -0.5 && fallDistance > 1.0) {
            fallDistance = 1.0;
        }
    }

    /** Something this entity did, sent to whatever listens for vibrations where it is. */
    public void gameEvent(GameEvent event) {
        level.gameEvent(event, blockPosition(), GameEvent.Context.of(this, null));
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
        return pose == Pose.SWIMMING;
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    /** Mounts the vehicle; true when it was not already ridden by this entity. */
    public boolean startRiding(Entity vehicle) {
        if (this.vehicle == vehicle || vehicle == this) {
            return false;
        }
        if (this.vehicle != null) {
            this.vehicle.passengers.remove(this);
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
        }
        vehicle = null;
    }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    /**
     * How far of the movement the box can go before it meets a block that stops motion, tried in steps of a tenth
     * of a block; what is left past that block is cut off.
     */
    public static Vec3 collideBoundingBox(Entity entity, Vec3 movement, AABB box, Level level, List<VoxelShape> shapes) {
        // Minecraft's resolves each axis against the shapes in turn, so the box slides along a
        // wall; here the whole move stops at the first blocked step, and the shapes passed in are
        // ignored.
        int steps = Math.max(1, (int) Math.ceil(movement.length() / 0.1));
        Vec3 free = Vec3.ZERO;
        for (int i = 1; i <= steps; i++) {
            Vec3 next = movement.scale((double) i / steps);
            AABB moved = box.move(next);
            for (int x = Mth.floor(moved.minX); x <= Mth.floor(moved.maxX - 1.0E-7); x++) {
                for (int y = Mth.floor(moved.minY); y <= Mth.floor(moved.maxY - 1.0E-7); y++) {
                    for (int z = Mth.floor(moved.minZ); z <= Mth.floor(moved.maxZ - 1.0E-7); z++) {
                        if (level.getBlockState(new BlockPos(x, y, z)).blocksMotion()) {
                            return free;
                        }
                    }
                }
            }
            free = next;
        }
        return free;
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    private Component customName;

    public boolean hasCustomName() {
        return customName != null;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    /** The block the entity stands on: the one just under its feet. */
    public BlockPos getOnPos() {
        return BlockPos.containing(getX(), getY() - 0.2, getZ());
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

    // --- Ticking, place and look, removal, tags, fire, sight: what the mobs read and set ---

    public int tickCount;
    private final Set<String> tags = new LinkedHashSet<>();
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean silent;
    private boolean invulnerable;
    private int remainingFireTicks;
    private int burningTicks;

    /** One game tick: the entity ages and burns. */
    public void tick() {
        baseTick();
    }

    /** One tick of age; an entity on fire takes 1 damage for each second it keeps burning. */
    public void baseTick() {
        tickCount++;
        if (remainingFireTicks > 0) {
            // Fire immunity is not checked here; in Minecraft a fire-immune entity takes no burn
            // damage and its fire runs down four ticks at a time.
            if (++burningTicks % 20 == 0 && level instanceof ServerLevel serverLevel) {
                hurtServer(serverLevel, damageSources().onFire(), 1.0F);
            }
            remainingFireTicks--;
        } else {
            burningTicks = 0;
        }
    }

    /** Whether the entity's eyes are in a block it suffocates in. */
    public boolean isInWall() {
        float width = getBbWidth() * 0.8F;
        AABB eyes = AABB.ofSize(getEyePosition(), width, 1.0E-6, width);
        return BlockPos.betweenClosedStream(eyes).anyMatch(pos -> {
            BlockState state = level().getBlockState(pos);
            return !state.isAir() && state.isSuffocating(level(), pos)
                    && Shapes.joinIsNotEmpty(state.getCollisionShape(level(), pos).move(pos), Shapes.create(eyes), BooleanOp.AND);
        });
    }

    public int getBlockX() {
        return Mth.floor(getX());
    }

    public int getBlockY() {
        return Mth.floor(getY());
    }

    public int getBlockZ() {
        return Mth.floor(getZ());
    }

    public float getBbWidth() {
        return type == null ? 0.6F : type.getWidth();
    }

    public float getBbHeight() {
        return type == null ? 1.8F : type.getHeight();
    }

    public double getEyeY() {
        return getY() + getEyeHeight();
    }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + getBbHeight(), getZ() + half);
    }

    /** A kind whose size can change would take its new size here; each kind here keeps the size its type gives. */
    public void refreshDimensions() {
    }

    /** Places the entity and turns it, as a spawn or a teleport does. */
    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0F);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean isInWater() {
        return level.isWaterAt(blockPosition());
    }

    public boolean isInLava() {
        return level.isLavaAt(blockPosition());
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.getX(), other.getY(), other.getZ());
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    /** Entities other than living ones take no damage here. */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public boolean ignoreExplosion(Explosion explosion) {
        return false;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /** A sound from where the entity stands, unless it is silent. */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) {
            level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
        }
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * 20.0F));
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        remainingFireTicks = ticks;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public boolean addTag(String tag) {
        return tags.size() < 1024 && tags.add(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    public Set<String> entityTags() {
        return tags;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public <A> boolean hasAttached(AttachmentType<A> type) {
        return attachments.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    /** Writes what the entity keeps across saves. */
    public void saveWithoutId(ValueOutput output) {
        // Minecraft's also saves position, motion, rotation, UUID, custom name and tags; here only
        // these three fields persist.
        output.putInt("Fire", remainingFireTicks);
        output.putBoolean("Invulnerable", invulnerable);
        output.putBoolean("Silent", silent);
        addAdditionalSaveData(output);
    }

    /** Reads what {@link #saveWithoutId} wrote. */
    public void load(ValueInput input) {
        remainingFireTicks = input.getIntOr("Fire", 0);
        invulnerable = input.getBooleanOr("Invulnerable", false);
        silent = input.getBooleanOr("Silent", false);
        readAdditionalSaveData(input);
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        CHANGED_DIMENSION;

        /** Whether the entity is gone for good, rather than moved elsewhere. */
        public boolean shouldDestroy() {
            return this != CHANGED_DIMENSION;
        }
    }
}
