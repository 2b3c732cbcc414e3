package name.mite.be.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

/**
 * The hellhound: a hostile wolf with a burning bite (5 seconds) and 30 hit points.
 *
 * <p>Deviations from vanilla wolf behavior:
 * <ul>
 *   <li>Hostile to players, and fights back when hurt.
 *   <li><b>Untameable</b>: interaction does nothing and no item counts as food.
 *   <li>Never a baby and never breeds.
 *   <li>Prefers dark spots like a monster, and despawns far from players.
 * </ul>
 */
public class HellhoundEntity extends Wolf implements Enemy {
    /**
     * This replaces the wolf's max health through createAttributes.
     */
    private static final double MAX_HEALTH = 30.0;
    private static final float BURN_SECONDS = 5.0f;

    public HellhoundEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    /** Plain melee hunter goals; none of the wolf's owner or pack goals. */
    @Override
    protected void registerGoals() {
        // A lower number means higher priority. Floating comes first so the hound does not sink
        // while chasing.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(3, new LeapAtTargetGoal(this, 0.4f));
        // Passing true keeps it chasing a target even after losing sight of it.
        this.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));
        // Retaliation ranks above hunting players, so whoever hurt the hound becomes its target
        // first.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Passing true means a player must be visible to be picked as a target.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        if (super.doHurtTarget(level, target)) {
            // Only a landed bite ignites the target, for 5 seconds.
            target.igniteForSeconds(BURN_SECONDS);
            return true;
        }
        return false;
    }

    // --- Untameable: every taming road is closed ---

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Every hand and item gets PASS, so no wolf interaction ever runs.
        return InteractionResult.PASS; // no taming, no dyeing, no sitting
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // No item is food, which also closes off feeding and breeding by item.
        return false;
    }

    // --- Never a baby, never breeds ---

    @Override
    public boolean canMate(Animal other) {
        return false;
    }

    @Override
    protected boolean canBeABaby() {
        return false;
    }

    // --- Monster-like behavior ---

    /** Despawns far from players like a monster. */
    @Override
    public boolean removeWhenFarAway(double distanceSqr) {
        // The distance is ignored: the answer is always yes, leaving the distance rules to the
        // caller.
        return true;
    }

    /** Wolf attributes with the max health raised to the hellhound's. */
    public static AttributeSupplier.Builder createAttributes() {
        // It starts from the wolf's attributes and overrides only max health.
        return Wolf.createAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH);
    }

    /** Taming side effects never apply. */
    @Override
    protected void applyTamingSideEffects() {
        // deliberately empty
    }

    /** Prefers darker spots, like a monster. */
    @Override
    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        // Spots with a higher light-based path cost score lower.
        return -level.getPathfindingCostFromLightLevels(pos);
    }
}
