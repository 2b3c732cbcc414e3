// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private final FoodData foodData = new FoodData();
    private final GameProfile gameProfile;
    private final Abilities abilities = new Abilities();
    protected BlockPos sleepingPos;
    private int sleepCounter;

    protected Player(Level level, GameProfile gameProfile) {
        super(level, gameProfile.id());
        this.gameProfile = gameProfile;
    }
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory, true, this);
    /** The open menu; the inventory's own when no other is open. */
    public AbstractContainerMenu containerMenu = inventoryMenu;

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    public Component getName() {
        return Component.literal(gameProfile.name());
    }

    @Override
    public SoundSource getSoundSource() {
        return SoundSource.PLAYERS;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The main hand is the inventory's selected hotbar slot. */
    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setSelectedItem(stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    public FoodData getFoodData() {
        return foodData;
    }

    /** Why a player may not sleep, shown to them above the hotbar. */
    public record BedSleepingProblem(Component message) {
        public static final BedSleepingProblem NOT_POSSIBLE_NOW =
                new BedSleepingProblem(Component.literal("You can sleep only at night or during thunderstorms"));
    }

    public Abilities getAbilities() {
        return abilities;
    }

    /** A player's hit also tires them by the damage type's exhaustion. */
    @Override
    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        super.actuallyHurt(level, source, amount);
        if (amount > 0.0F) {
            causeFoodExhaustion(source.getFoodExhaustion());
        }
    }

    public void causeFoodExhaustion(float exhaustion) {
        if (!abilities.invulnerable) {
            foodData.addExhaustion(exhaustion);
        }
    }

    /** Sprinting on the ground costs 0.1 exhaustion a block; walking costs nothing here. */
    public void checkMovementStatistics(double dx, double dy, double dz) {
        // Swimming costs nothing here, while Minecraft charges 0.01 a block in water.
        if (onGround() && isSprinting()) {
            causeFoodExhaustion(0.1F * (float) Math.sqrt(dx * dx + dz * dz));
        }
    }

    /** A chat line to the player; only a server player has a screen to show it on. */
    public void sendSystemMessage(Component message) {
    }

    /** A message shown above the hotbar; only a server player has a screen to show it on. */
    /** A message to the player, over the hotbar or in the chat. */
    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) {
            sendOverlayMessage(message);
        } else {
            sendSystemMessage(message);
        }
    }

    public void sendOverlayMessage(Component message) {
    }

    public boolean isSleeping() {
        return sleepingPos != null;
    }

    /** Asleep for the 100 ticks after which the night may be skipped. */
    public boolean isSleepingLongEnough() {
        return isSleeping() && sleepCounter >= 100;
    }

    public void stopSleepInBed() {
        sleepingPos = null;
        sleepCounter = 0;
    }

    @Override
    public void tick() {
        super.tick();
        if (isSleeping()) {
            sleepCounter = Math.min(sleepCounter + 1, 100);
        }
        foodData.tick(this);
        updatePlayerPose();
    }

    /** The jump key pressed in the air: a glide starts when the player may glide; false when not. */
    public boolean tryToStartFallFlying() {
        if (!isFallFlying() && !getAbilities().flying && canGlide()) {
            setSharedFlag(7, true);
            return true;
        }
        return false;
    }

    /** Lying in bed, gliding, crouching while sneaking, or standing. */
    protected void updatePlayerPose() {
        setPose(isSleeping() ? Pose.SLEEPING : isFallFlying() ? Pose.FALL_FLYING : isShiftKeyDown() ? Pose.CROUCHING : Pose.STANDING);
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    /** How fast the player breaks the block: the held item's speed on it times their block break speed. */
    public float getDestroySpeed(BlockState state) {
        MobEffectInstance fatigue = getEffect(MobEffects.MINING_FATIGUE);
        // Here fatigue gives 0.3, 0.09, 0.027 and 0.0081 for amplifiers 0 to 3 and up. Minecraft's
        // gives 0.0027 at 2 and 8.1E-4 from 3. Haste, and the fifth-speed slowdown under water or
        // off the ground, are also not applied here.
        double slowed = fatigue == null ? 1.0 : Math.pow(0.3, Math.min(fatigue.getAmplifier() + 1, 4));
        return (float) (getMainHandItem().getDestroySpeed(state) * getAttributeValue(Attributes.BLOCK_BREAK_SPEED) * slowed);
    }

    /** Whether the block drops anything when this player breaks it: it needs no tool, or the held one is right. */
    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }

    public void awardStat(Stat<?> stat) {
        awardStat(stat, 1);
    }

    /** Counted on the server's player; a player elsewhere keeps no statistics. */
    public void awardStat(Stat<?> stat, int amount) {
    }

    /** Whether the block lies within the player's block interaction range (plus the buffer) of their eyes. */
    public boolean canInteractWithBlock(BlockPos pos, double buffer) {
        Vec3 eye = getEyePosition();
        double dx = Math.max(Math.max(pos.getX() - eye.x(), eye.x() - (pos.getX() + 1)), 0.0);
        double dy = Math.max(Math.max(pos.getY() - eye.y(), eye.y() - (pos.getY() + 1)), 0.0);
        double dz = Math.max(Math.max(pos.getZ() - eye.z(), eye.z() - (pos.getZ() + 1)), 0.0);
        double range = getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE) + buffer;
        return dx * dx + dy * dy + dz * dz < range * range;
    }

    /** A melee hit on the target with the player's attack damage. */
    public void attack(Entity target) {
        if (level() instanceof ServerLevel level) {
            swing(InteractionHand.MAIN_HAND);
            if (target.hurtServer(level, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))) {
                setLastHurtMob(target);
            }
        }
    }

    public abstract boolean isCreative();

    /** A creative player uses nothing up. */
    /** Sneaking: the "secondary use" that skips a block's own use for the held item's. */
    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public boolean hasInfiniteMaterials() {
        return isCreative();
    }

    @Override
    public abstract boolean isSpectator();

    public boolean canEat(boolean ignoreHunger) {
        // Minecraft's also lets an invulnerable player eat when full.
        return ignoreHunger || foodData.needsFood();
    }

    public boolean hasEnoughFoodToDoExhaustiveManoeuvres() {
        // Food alone decides here, while Minecraft's also allows it to a player who may fly.
        return foodData.getFoodLevel() > 6;
    }

    /** Adds (or with a negative count takes) experience points, moving the level as the bar fills or empties. */
    public void giveExperiencePoints(int points) {
        experienceProgress += (float) points / getXpNeededForNextLevel();
        totalExperience = Math.clamp((long) totalExperience + points, 0, Integer.MAX_VALUE);
        while (experienceProgress < 0.0F) {
            float lost = experienceProgress * getXpNeededForNextLevel();
            if (experienceLevel > 0) {
                experienceLevel--;
                experienceProgress = 1.0F + lost / getXpNeededForNextLevel();
            } else {
                experienceProgress = 0.0F;
            }
        }
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    /** Adds (or takes) whole levels, keeping the bar's progress. */
    public void giveExperienceLevels(int levels) {
        // Dropping below level 0 keeps the bar and total here, while Minecraft's clears both.
        experienceLevel = Math.max(experienceLevel + levels, 0);
    }

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) {
            return 112 + (experienceLevel - 30) * 9;
        }
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    /** Opens the provider's menu; only a player on the server opens one. */
    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }

    /** Closes the open menu (its carried stack goes back), leaving the inventory's own. */
    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    /** Drops the stack in front of the player as an item entity in the level. */
    public ItemEntity drop(ItemStack stack, boolean thrown) {
        if (stack.isEmpty()) {
            return null;
        }
        // The flag is ignored and the item gets no motion or pickup delay here. Minecraft's tosses
        // it where the player looks, with a 40-tick pickup delay.
        ItemEntity entity = new ItemEntity(level(), getX(), getY() + 1.32, getZ(), stack);
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.addFreshEntity(entity);
        }
        return entity;
    }
}
