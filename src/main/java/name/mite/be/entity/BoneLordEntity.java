package name.mite.be.entity;

import name.mite.be.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * The Bone Lord: an iron-armored skeleton with a Power III bow.
 *
 * <p>10% of the Bone Lords that spawn naturally in the Underworld are replaced by a
 * {@link BigBoneLordEntity} on their first server tick.
 *
 * <p>Once a player first comes within {@value #SUMMON_TRIGGER_DISTANCE} blocks in line of sight,
 * the Bone Lord calls up {@value #MINION_COUNT} skeletons to fight alongside it. Bone Lords and
 * their minions do not hurt each other (see {@link BoneLordFamily#isMember}).
 */
public class BoneLordEntity extends MiteSkeleton {
    /** Radius of the player scan that triggers the one-shot minion summon. */
    private static final double SUMMON_TRIGGER_DISTANCE = 32.0;
    /** How often (in ticks) to scan for a player to summon against. */
    private static final int SUMMON_CHECK_INTERVAL = 20;
    /** Skeletons called up on activation. */
    private static final int MINION_COUNT = 4;
    /**
     * One in ten qualifying spawns rolls the upgrade.
     */
    private static final float BIG_BONE_LORD_CHANCE = 0.1F;

    /** Whether this Bone Lord already called its minions (set once the summon fires). */
    private boolean summoned;
    /** Whether this Bone Lord is to be replaced by a big one on its next AI step. */
    private boolean becomeBig;

    public BoneLordEntity(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
            EntitySpawnReason reason, SpawnGroupData groupData) {
        // Only roll here; the replacement happens on the first server AI step.
        SpawnGroupData result = super.finalizeSpawn(level, difficulty, reason, groupData);
        // Only natural spawns in the Underworld roll. The flag is not saved, so a pending upgrade
        // is lost if the entity is saved and reloaded before its first AI step.
        this.becomeBig = reason == EntitySpawnReason.NATURAL
                && ModEntities.isUnderworld(level)
                && this.getRandom().nextFloat() < BIG_BONE_LORD_CHANCE;
        return result;
    }

    /** Iron helmet, chestplate, leggings and boots, with a Power III bow. */
    @Override
    protected void equipFixedGear(ServerLevelAccessor level) {
        this.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.IRON_HELMET));
        this.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.IRON_CHESTPLATE));
        this.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.IRON_LEGGINGS));
        this.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.IRON_BOOTS));
        ItemStack bow = new ItemStack(Items.BOW);
        bow.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
                .getOrThrow(Enchantments.POWER), 3);
        this.setItemSlot(EquipmentSlot.MAINHAND, bow);
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        super.customServerAiStep(level);

        // A queued upgrade replaces this lord with a big one.
        if (this.becomeBig) {
            // The flag is cleared before trying, so a failed placement is not retried every step,
            // and the lord simply stays as it is.
            this.becomeBig = false;
            // This lord is discarded only once a replacement has actually been placed. The early
            // return skips the summon scan for the discarded entity.
            if (summon(level, ModEntities.BIG_BONE_LORD, this, 1) > 0) {
                this.discard();
                return;
            }
        }

        // The scan runs once every 20 ticks until the summon has fired.
        if (this.summoned || this.tickCount % SUMMON_CHECK_INTERVAL != 0) {
            return;
        }

        // Only non-creative, non-spectator players within 32 blocks and in line of sight trigger
        // the summon.
        Player player = level.getNearestPlayer(this.getX(), this.getY(), this.getZ(),
                SUMMON_TRIGGER_DISTANCE, p ->
                        EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(p) && this.hasLineOfSight(p));
        if (player != null) {
            this.summoned = true; // one summon per Bone Lord, even if it fails to place
            this.summonMinions(level);
        }
    }

    /** Calls up the minions. Subclasses can change the kind of help. */
    protected void summonMinions(ServerLevel level) {
        // Four vanilla skeletons.
        summon(level, EntityTypes.SKELETON, this, MINION_COUNT);
    }

    // --- Persistence ---

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only the summon flag is saved, so a reloaded lord never calls its minions again.
        output.putBoolean("MiteSummoned", this.summoned);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        this.summoned = input.getBooleanOr("MiteSummoned", false);
    }
}
