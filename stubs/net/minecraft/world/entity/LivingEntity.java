// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity implements ContainerUser {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.EMPTY;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private float health;
    protected boolean dead;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();

    private final AttributeSupplier supplier;

    protected LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
        this.supplier = null;
        this.health = getMaxHealth();
    }

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.supplier = DefaultAttributes.getSupplier(type);
        for (Holder<Attribute> attribute : supplier.attributes()) {
            attributes.put(attribute, supplier.createInstance(attribute));
        }
        this.health = getMaxHealth();
    }

    /** The attributes the entity's type was given; an entity without a type has every attribute at its default. */
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return supplier != null ? attributes.get(attribute) : attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getAttribute(attribute);
        return instance == null ? attribute.value().getDefaultValue() : instance.getValue();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR);
    }

    /** The attributes looked at so far, as /data prints them. */
    public Map<Holder<Attribute>, AttributeInstance> attributes() {
        return attributes;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** Starts using the stack in that hand for its use time; each tick counts it down until it is finished. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return isUsingItem() ? useItemRemaining : 0;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** One tick of the item in use; it stops when the hand no longer holds it, and is finished when its time is up. */
    protected void updatingUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        // The stub needs the very same stack object; Minecraft accepts a stack of the same item.
        if (getItemInHand(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        useItem.onUseTick(level(), this, getUseItemRemainingTicks());
        if (isUsingItem() && --useItemRemaining == 0 && !level().isClientSide()) {
            completeUsingItem();
        }
    }

    protected void completeUsingItem() {
        InteractionHand hand = usedHand;
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != getItemInHand(hand)) {
            setItemInHand(hand, result);
        }
        stopUsingItem();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0.0F, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
    }

    public void heal(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    /** The stack lets its wearer glide from that slot: a glider worn where it is equipped, not about to break. */
    public static boolean canGlideUsing(ItemStack stack, EquipmentSlot slot) {
        net.minecraft.world.item.equipment.Equippable equippable = stack.get(net.minecraft.core.component.DataComponents.EQUIPPABLE);
        return stack.has(net.minecraft.core.component.DataComponents.GLIDER) && equippable != null && equippable.slot() == slot
                && stack.getDamageValue() < stack.getMaxDamage() - 1;
    }

    /** A piece of equipment was put on or taken off: the new one's equip sound plays. */
    public void onEquipItem(EquipmentSlot slot, ItemStack oldStack, ItemStack newStack) {
        if (!level().isClientSide() && !ItemStack.isSameItemSameComponents(oldStack, newStack) && !newStack.isEmpty()) {
            // Always the leather sound here; Minecraft plays the equipped item's own equip sound.
            playSound(net.minecraft.sounds.SoundEvents.ARMOR_EQUIP_LEATHER, 1.0F, 1.0F);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && !isDeadOrDying();
    }

    /**
     * A hit: Fabric's ALLOW_DAMAGE may cancel it; the damage is taken; when it leaves no health, Fabric's ALLOW_DEATH
     * may keep the entity alive, otherwise it dies. False when nothing was taken.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Unlike Minecraft, there is no cooldown after a hit here, so every hit lands.
        if (isRemoved() || dead || isDeadOrDying()
                || isInvulnerable() && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
        }
        float before = getHealth();
        actuallyHurt(level, source, Math.max(amount, 0.0F));
        if (!isDeadOrDying()) {
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, before - getHealth(), false);
        }
        if (isDeadOrDying() && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            die(source);
        }
        return true;
    }

    /** The damage after what absorbs it comes off the health. */
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        // Unlike Minecraft, armour and absorption hearts take nothing off here; only Resistance
        // does.
        amount = getDamageAfterMagicAbsorb(source, amount);
        if (amount != 0.0F) {
            setHealth(getHealth() - amount);
        }
    }

    /** What is left of the damage after effects absorbed theirs: Resistance takes a fifth off per level. */
    protected float getDamageAfterMagicAbsorb(DamageSource source, float damage) {
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        if (resistance != null && !source.is(DamageTypeTags.BYPASSES_RESISTANCE)) {
            int absorbed = (resistance.getAmplifier() + 1) * 5;
            damage = Math.max(damage * (25 - absorbed) / 25.0F, 0.0F);
        }
        return damage;
    }

    @Override
    public void kill(ServerLevel level) {
        hurtServer(level, damageSources().genericKill(), Float.MAX_VALUE);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            dropAllDeathLoot(serverLevel, source);
            createWitherRose(source.getEntity() instanceof LivingEntity killer ? killer : getLastHurtByMob());
        }
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    /** What a death leaves behind: the loot table's drops, the kind's own, then the equipment. */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        // Unlike Minecraft, no experience orbs drop on death here.
        boolean killedByPlayer = source.getEntity() instanceof Player;
        dropFromLootTable(level, source, killedByPlayer);
        dropCustomDeathLoot(level, source, killedByPlayer);
        dropEquipment(level);
    }

    /** A roll of the kind's loot table, entities/<id> (empty when the data holds none), dropped where it died. */
    protected void dropFromLootTable(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(getType());
        if (id == null) {
            return;
        }
        ResourceKey<LootTable> table = ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()));
        level.getServer().reloadableRegistries().getLootTable(table)
                .getRandomItems(new LootContext(level, source.getEntity()), stack -> spawnAtLocation(level, stack));
    }

    /** Killed by the Wither, a wither rose grows where the entity died, or drops when the spot is taken. */
    protected void createWitherRose(LivingEntity killer) {
        if (killer instanceof WitherBoss && level() instanceof ServerLevel level) {
            // Minecraft also needs the mobGriefing rule and ground the rose can survive on; here
            // any air spot takes the block.
            if (level.getBlockState(blockPosition()).isAir()) {
                level.setBlock(blockPosition(), Blocks.WITHER_ROSE.defaultBlockState(), 3);
            } else {
                spawnAtLocation(level, new ItemStack(Items.WITHER_ROSE));
            }
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
    }

    /** What the entity carries that is not its own loot; players keep theirs for the respawn rules. */
    protected void dropEquipment(ServerLevel level) {
    }

    /** Unseen while under Invisibility. */
    public boolean isInvisible() {
        return hasEffect(MobEffects.INVISIBILITY);
    }

    /** Gliding, the shared flag 7 set when a glide starts. */
    public boolean isFallFlying() {
        return getSharedFlag(7);
    }

    /** The ticks of the glide so far. */
    protected int fallFlyTicks;

    /** In the air, riding nothing, not levitating, and wearing a glider in the slot it is made for. */
    protected boolean canGlide() {
        if (onGround() || isPassenger() || hasEffect(MobEffects.LEVITATION)) {
            return false;
        }
        return EquipmentSlot.VALUES.stream().anyMatch(slot -> canGlideUsing(getItemBySlot(slot), slot));
    }

    /**
     * A tick of the glide on the server: it ends when gliding is no longer possible; every 10th tick is heard, and
     * every 20th wears a worn glider by one point.
     */
    protected void updateFallFlying() {
        checkFallDistanceAccumulation();
        if (level().isClientSide()) {
            return;
        }
        if (!canGlide()) {
            setSharedFlag(7, false);
            return;
        }
        int ticks = fallFlyTicks + 1;
        if (ticks % 10 == 0) {
            if (ticks % 20 == 0) {
                EquipmentSlot.VALUES.stream().filter(slot -> canGlideUsing(getItemBySlot(slot), slot)).findFirst()
                        .ifPresent(slot -> getItemBySlot(slot).hurtAndBreak(1, this, slot));
            }
            gameEvent(net.minecraft.world.level.gameevent.GameEvent.ELYTRA_GLIDE);
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            tickEffects(serverLevel);
            detectEquipmentUpdates();
        }
        updatingUsingItem();
        aiStep();
        fallFlyTicks = isFallFlying() ? fallFlyTicks + 1 : 0;
    }

    /**
     * For each slot whose stack is no longer the one seen the last tick: the old stack's attribute modifiers for that
     * slot are taken off, the new one's put on, and Fabric's EQUIPMENT_CHANGE fires.
     */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            ItemStack previous = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            ItemStack current = getItemBySlot(slot);
            if (!ItemStack.matches(previous, current)) {
                lastEquipment.put(slot, current.copy());
                for (ItemAttributeModifiers.Entry entry : previous.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
                    AttributeInstance instance = entry.slot().test(slot) ? getAttribute(entry.attribute()) : null;
                    if (instance != null) {
                        instance.removeModifier(entry.modifier().id());
                    }
                }
                for (ItemAttributeModifiers.Entry entry : current.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
                    AttributeInstance instance = entry.slot().test(slot) ? getAttribute(entry.attribute()) : null;
                    if (instance != null) {
                        instance.removeModifier(entry.modifier().id());
                        instance.addTransientModifier(entry.modifier());
                    }
                }
                ServerEntityEvents.EQUIPMENT_CHANGE.invoker().onChange(this, slot, previous, current);
            }
        }
    }

    /** Besides ageing and burning, a living entity whose eyes are in a block suffocates. */
    @Override
    public void baseTick() {
        super.baseTick();
        if (level() instanceof ServerLevel serverLevel && isAlive() && isInWall()) {
            hurtServer(serverLevel, damageSources().inWall(), 1.0F);
        }
    }

    /** Ticks each active effect; those that end or ask to go are removed. */
    protected void tickEffects(ServerLevel level) {
        Iterator<MobEffectInstance> effects = activeEffects.values().iterator();
        while (effects.hasNext()) {
            if (!effects.next().tickServer(level, this)) {
                effects.remove();
            }
        }
    }

    public boolean canBeAffected(MobEffectInstance effect) {
        // Always true in this stub; Minecraft refuses some effects by the entity type's tags.
        return true;
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    /** Adds the effect, or updates the one already there; false when it cannot be affected or nothing changed. */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (!canBeAffected(effect)) {
            return false;
        }
        MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current == null) {
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return current.update(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    /** As one who opens containers, the entity is itself. */
    @Override
    public LivingEntity getLivingEntity() {
        return this;
    }

    // --- Equipment, sight, the AI step and what mobs remember of a fight ---

    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Entity lastHurtMob;
    public boolean swinging;

    /** The living step: a server-side entity thinks. */
    public void aiStep() {
        if (!level().isClientSide() && isAlive()) {
            if (isFallFlying()) {
                updateFallFlying();
            }
            serverAiStep();
            pushEntities();
        }
    }

    /** Pushed by the pushable entities it stands in: past the maxEntityCramming rule, one in four ticks it is hurt. */
    protected void pushEntities() {
        if (!(level() instanceof ServerLevel level)) {
            return;
        }
        // Only the cramming damage; unlike Minecraft, nothing is pushed apart here.
        List<Entity> crammed = level.getEntities(this, getBoundingBox(), entity -> entity.isPushable() && !entity.isPassenger());
        int maxCramming = level.getGameRules().get(GameRules.MAX_ENTITY_CRAMMING);
        if (maxCramming > 0 && crammed.size() > maxCramming - 1 && getRandom().nextInt(4) == 0) {
            hurtServer(level, damageSources().cramming(), 6.0F);
        }
    }

    @Override
    public boolean isPushable() {
        return isAlive() && !isSpectator();
    }

    protected void serverAiStep() {
    }

    public void swing(InteractionHand hand) {
        swinging = true;
    }

    public boolean isBaby() {
        return false;
    }

    public boolean canFreeze() {
        return true;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return null;
    }

    protected SoundEvent getDeathSound() {
        return null;
    }

    private final Brain<?> brain = new Brain<>();

    public Brain<?> getBrain() {
        return brain;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = tickCount;
    }

    public Entity getLastHurtMob() {
        return lastHurtMob;
    }

    public void setLastHurtMob(Entity entity) {
        lastHurtMob = entity;
    }

    /** A clear line from this entity's eyes to the other's, through no block that stops motion, within 128 blocks. */
    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != level()) {
            return false;
        }
        Vec3 from = getEyePosition();
        Vec3 to = entity.getEyePosition();
        return from.distanceToSqr(to) <= 128.0 * 128.0 && level().clearLine(from, to);
    }

    /**
     * Moves to the given spot, dropped down onto the first block that stops motion below it, if the entity fits
     * there; otherwise stays and answers false.
     */
    public boolean randomTeleport(double x, double y, double z, boolean showParticles) {
        BlockPos pos = BlockPos.containing(x, y, z);
        int minY = level().getMinY();
        while (pos.getY() > minY && !level().getBlockState(pos.below()).blocksMotion()) {
            pos = pos.below();
        }
        if (pos.getY() <= minY || level().getBlockState(pos).blocksMotion()
                || level().getBlockState(pos.above()).blocksMotion()) {
            return false;
        }
        Vec3 previous = position();
        setPos(x, pos.getY(), z);
        if (level() instanceof ServerLevel serverLevel && !serverLevel.noCollision(this)) {
            setPos(previous.x(), previous.y(), previous.z());
            return false;
        }
        return true;
    }
}
