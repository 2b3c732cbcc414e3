// Stand-in for Minecraft, written from this mod's calls: a living entity with goals, a target, equipment drop
// chances and the spawn hook. Its server AI step runs the target goals, the goals, the walk and then the mob's own step.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    private final Sensing sensing = new Sensing(this);
    private final PathNavigation navigation = new PathNavigation(this);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean canPickUpLoot;
    private boolean persistenceRequired;
    private int deathTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            dropChances.put(slot, 0.085F);
        }
        if (!level.isClientSide()) {
            registerGoals();
        }
    }

    public Sensing getSensing() {
        return sensing;
    }

    protected void registerGoals() {
    }

    /** Sets the mob up when it enters the world; the kinds that wear gear put it on here. */
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData groupData) {
        return groupData;
    }

    /**
     * Armour by chance from the local difficulty: one material, leather the likeliest, put on from the feet up, each
     * further piece stopping a quarter of the time (a tenth on Hard).
     */
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        if (random.nextFloat() >= 0.15F * difficulty.getSpecialMultiplier()) {
            return;
        }
        int tier = random.nextInt(2);
        for (int i = 0; i < 3 && random.nextFloat() < 0.095F; i++) {
            tier++;
        }
        Item[][] armour = {{Items.LEATHER_BOOTS, Items.LEATHER_LEGGINGS, Items.LEATHER_CHESTPLATE, Items.LEATHER_HELMET},
                {Items.GOLDEN_BOOTS, Items.GOLDEN_LEGGINGS, Items.GOLDEN_CHESTPLATE, Items.GOLDEN_HELMET},
                {Items.COPPER_BOOTS, Items.COPPER_LEGGINGS, Items.COPPER_CHESTPLATE, Items.COPPER_HELMET},
                {Items.IRON_BOOTS, Items.IRON_LEGGINGS, Items.IRON_CHESTPLATE, Items.IRON_HELMET},
                {Items.DIAMOND_BOOTS, Items.DIAMOND_LEGGINGS, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_HELMET}};
        EquipmentSlot[] slots = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD};
        float stop = level().getDifficulty() == Difficulty.HARD ? 0.1F : 0.25F;
        for (int i = 0; i < slots.length && (i == 0 || random.nextFloat() >= stop); i++) {
            if (getItemBySlot(slots[i]).isEmpty()) {
                setItemSlot(slots[i], new ItemStack(armour[tier][i]));
            }
        }
    }

    protected void populateDefaultEquipmentEnchantments(ServerLevelAccessor level, RandomSource random,
            DifficultyInstance difficulty) {
    }

    public boolean canPickUpLoot() {
        return canPickUpLoot;
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean canHoldItem(ItemStack stack) {
        return true;
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public float getDropChance(EquipmentSlot slot) {
        return dropChances.get(slot);
    }

    /** Each piece of equipment drops when a roll falls under its drop chance. */
    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
        super.dropCustomDeathLoot(level, source, killedByPlayer);
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            ItemStack stack = getItemBySlot(slot);
            // Unlike Minecraft, the dropped piece takes no random wear here.
            if (!stack.isEmpty() && getRandom().nextFloat() < getDropChance(slot)) {
                spawnAtLocation(level, stack);
                setItemSlot(slot, ItemStack.EMPTY);
            }
        }
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    /** A mob riding something is kept as if named. */
    public boolean requiresCustomPersistence() {
        return isPassenger();
    }

    public boolean removeWhenFarAway(double distanceSqr) {
        return true;
    }

    /** The entity's melee reach: twice its width plus the target's width, squared as vanilla compares it. */
    public boolean isWithinMeleeAttackRange(LivingEntity target) {
        double reach = getBbWidth() * 2.0F;
        // Minecraft compares attack hit boxes instead of this distance.
        return distanceToSqr(target) <= reach * reach + target.getBbWidth();
    }

    /** Hits the target with the mob's attack damage, as the mob's own attack. */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        MobEffectInstance strength = getEffect(MobEffects.STRENGTH);
        if (strength != null) {
            // Strength is added by hand here; in Minecraft it is a modifier on the attack damage
            // attribute.
            damage += 3.0F * (strength.getAmplifier() + 1);
        }
        boolean hurt = target.hurtServer(level, damageSources().mobAttack(this), damage);
        if (hurt) {
            setLastHurtMob(target);
        }
        return hurt;
    }

    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    public void playAmbientSound() {
        SoundEvent sound = getAmbientSound();
        if (sound != null) {
            playSound(sound, 1.0F, 1.0F);
        }
    }

    /** Turns the mob to face {@code entity}. */
    public void lookAt(Entity entity) {
        double dx = entity.getX() - getX();
        double dz = entity.getZ() - getZ();
        setYRot((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }

    @Override
    protected void serverAiStep() {
        if (target != null && !target.isAlive()) {
            target = null;
        }
        targetSelector.tick();
        goalSelector.tick();
        navigation.tick();
        customServerAiStep((ServerLevel) level());
    }

    protected void customServerAiStep(ServerLevel level) {
    }

    /** A dead mob lies for 20 ticks, then leaves the level. */
    @Override
    public void tick() {
        super.tick();
        if (isDeadOrDying() && !isRemoved() && ++deathTime >= 20) {
            remove(RemovalReason.KILLED);
        }
    }

    /** Any mob may spawn on a block that stops motion (a spawner places it anywhere). */
    public static boolean checkMobSpawnRules(EntityType<? extends Mob> type, ServerLevelAccessor level,
            EntitySpawnReason reason, BlockPos pos, RandomSource random) {
        return reason == EntitySpawnReason.SPAWNER || level.getBlockState(pos.below()).blocksMotion();
    }

    /** In daylight under open sky, out of water and with nothing on its head, the mob catches fire. */
    protected boolean isSunBurnTick() {
        // Unlike Minecraft, there is no light-level roll here, and rain does not spare the mob.
        if (!level().isBrightOutside() || isInWater() || !getItemBySlot(EquipmentSlot.HEAD).isEmpty()) {
            return false;
        }
        return level().canSeeSky(BlockPos.containing(getX(), getEyeY(), getZ()));
    }

    public void setBaby(boolean baby) {
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }
}
