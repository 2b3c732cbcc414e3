package name.mite.be.attachment;

import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelData;

/** Data that MiTE:BE 2 keeps on players and worlds. */
public final class ModAttachments {
    // Skill points (0-20 each), see StatType. Saved, and kept through death.
    public static final AttachmentType<Integer> MINING_SPEED_POINTS = skillPoints("mining_speed_points");
    /**
     * The id strings are the keys the data is saved under. Renaming one loses what players and
     * worlds already saved under the old name.
     */
    public static final AttachmentType<Integer> ATTACK_DAMAGE_POINTS = skillPoints("attack_damage_points");
    public static final AttachmentType<Integer> CRAFTING_SPEED_POINTS = skillPoints("crafting_speed_points");
    public static final AttachmentType<Integer> REGEN_POINTS = skillPoints("regen_points");

    // XP points the player keeps in Global XP blocks, counted toward the death penalty; outlives deaths.
    public static final AttachmentType<Long> STORED_XP_BLOCK_XP = AttachmentRegistry.create(MiteBe2.id("stored_xp_block_xp"),
            builder -> builder.persistent(Codec.LONG).copyOnDeath());

    // The free glowstone torch (/torch): redeemed, and granted under the glowstone-torch migration; both kept through death.
    public static final AttachmentType<Boolean> FREE_TORCH_REDEEMED =
            AttachmentRegistry.create(MiteBe2.id("free_torch_redeemed"), builder -> builder.persistent(Codec.BOOL).copyOnDeath());
    /**
     * Copied on death, so a respawn does not clear the flag and the torch is not granted again.
     */
    public static final AttachmentType<Boolean> GLOWSTONE_TORCH_MIGRATION_GRANTED =
            AttachmentRegistry.create(MiteBe2.id("glowstone_torch_migration_granted"), builder -> builder.persistent(Codec.BOOL).copyOnDeath());

    // Crop catch-up (CropCatchUp): per chunk, each tracked block's position (as a long) to the game time of its last
    // random tick.
    public static final AttachmentType<Map<Long, Long>> CROP_LAST_TICK = AttachmentRegistry.create(MiteBe2.id("crop_last_tick"), builder -> {});

    // Crawling (Crawling): toggled by the client's crawl key; forces the crawling pose.
    public static final AttachmentType<Boolean> CRAWLING = AttachmentRegistry.create(MiteBe2.id("crawling"), builder -> {});

    // Welcome feed (WelcomeFeed): granted once per player; the online ticks it still pins food for.
    public static final AttachmentType<Boolean> WELCOME_FEED_GRANTED =
            AttachmentRegistry.create(MiteBe2.id("welcome_feed_granted"), builder -> builder.persistent(Codec.BOOL).copyOnDeath());
    /**
     * Saved but not copied on death, so a player who dies keeps no feed ticks. CROP_LAST_TICK,
     * CRAWLING and COOL_WATER_TICKS above are neither saved nor copied on death.
     */
    public static final AttachmentType<Integer> WELCOME_FEED_TICKS =
            AttachmentRegistry.create(MiteBe2.id("welcome_feed_ticks"), builder -> builder.persistent(Codec.INT));

    // Personal clock (PersonalClock): ticks lived, counting skipped world time, and the day they make.
    public static final AttachmentType<Long> PERSONAL_TICKS =
            AttachmentRegistry.create(MiteBe2.id("personal_ticks"), builder -> builder.persistent(Codec.LONG).copyOnDeath());
    /**
     * Both clock values are copied on death. The infection and coffee values count in personal
     * days, so a reset clock would shift their ends.
     */
    public static final AttachmentType<Long> PERSONAL_DAY =
            AttachmentRegistry.create(MiteBe2.id("personal_day"), builder -> builder.persistent(Codec.LONG).copyOnDeath());

    // Clean-water cooling (CleanWaterCooling): ticks left in which hot temperatures are lowered.
    public static final AttachmentType<Integer> COOL_WATER_TICKS =
            AttachmentRegistry.create(MiteBe2.id("cool_water_ticks"), builder -> {
            });

    // Nutrition bars (NutritionSystem), 0-100 each; the client's HUD reads the difference.
    public static final AttachmentType<Integer> PROTEIN =
            AttachmentRegistry.create(MiteBe2.id("protein"), builder -> builder.persistent(Codec.INT).copyOnDeath());
    /**
     * Both bars are kept through death rather than refilled.
     */
    public static final AttachmentType<Integer> PHYTONUTRIENTS =
            AttachmentRegistry.create(MiteBe2.id("phytonutrients"), builder -> builder.persistent(Codec.INT).copyOnDeath());

    // Sleep debt (SleepDebt), 0-100; the client's HUD draws it.
    public static final AttachmentType<Integer> SLEEP_DEBT =
            AttachmentRegistry.create(MiteBe2.id("sleep_debt"), builder -> builder.persistent(Codec.INT).copyOnDeath());
    // The backpack worn in the equipment slot (EquippedBackpackContainer); stays equipped through death.
    public static final AttachmentType<ItemStack> EQUIPPED_BACKPACK =
            AttachmentRegistry.create(MiteBe2.id("equipped_backpack"), builder -> builder.persistent(ItemStack.OPTIONAL_CODEC).copyOnDeath());

    // The day a blood moon was forced for (BloodMoonMobs, on the overworld), -1 when none; the client learns it by
    // ForcedBloodMoonSync's own payload.
    public static final AttachmentType<Long> FORCED_BLOOD_MOON_DAY = AttachmentRegistry.create(MiteBe2.id("forced_blood_moon_day"),
            builder -> builder.persistent(Codec.LONG));

    // The world spawn anchor (on the overworld): its charges left, and the world spawn it replaced.
    public static final AttachmentType<Integer> WORLD_SPAWN_ANCHOR_USES = AttachmentRegistry.create(MiteBe2.id("world_spawn_anchor_uses"),
            builder -> builder.persistent(Codec.INT));
    /**
     * Saved with RespawnData's own codec. Neither anchor value is copied on death, since both sit
     * on the overworld.
     */
    public static final AttachmentType<LevelData.RespawnData> ORIGINAL_WORLD_SPAWN = AttachmentRegistry.create(MiteBe2.id("original_world_spawn"),
            builder -> builder.persistent(LevelData.RespawnData.CODEC));

    // Mobs (entity/): the game time until which no shadow appears near the player (ShadowEntity, MiteMobSpawning),
    // and the variant flag a vanilla skeleton is stamped with once (SkeletonVariants).
    // Game tick at which a passive animal next regains a health point (MobRegen); saved with the mob.
    public static final AttachmentType<Long> MOB_NEXT_REGEN_TICK =
            AttachmentRegistry.create(MiteBe2.id("mob_next_regen_tick"), builder -> builder.persistent(Codec.LONG));
    /**
     * Copied on death, so dying does not end the shadow cooldown early.
     */
    public static final AttachmentType<Long> SHADOW_COOLDOWN_UNTIL =
            AttachmentRegistry.create(MiteBe2.id("shadow_cooldown_until"), builder -> builder.persistent(Codec.LONG).copyOnDeath());
    /**
     * Saved with the skeleton, so it is stamped only once even across reloads.
     */
    public static final AttachmentType<Boolean> SKELETON_VARIANT =
            AttachmentRegistry.create(MiteBe2.id("skeleton_variant"), builder -> builder.persistent(Codec.BOOL));

    // Spawning (on the overworld): whether a player has been to the Nether (MiteMobSpawning's ghoul surge), the UUID of the
    // one living Warped Mosco and the game time its last natural spawn was let through (WarpedMoscoLimit and its mixin);
    // on the Nether level, "<structure id>@<packed start chunk>" of each structure whose boss has spawned (StructureBosses).
    public static final AttachmentType<Boolean> NETHER_VISITED =
            AttachmentRegistry.create(MiteBe2.id("nether_visited"), builder -> builder.persistent(Codec.BOOL));
    /**
     * Kept as text, as the codec is Codec.STRING.
     */
    public static final AttachmentType<String> WARPED_MOSCO_ALIVE =
            AttachmentRegistry.create(MiteBe2.id("warped_mosco_alive"), builder -> builder.persistent(Codec.STRING));
    public static final AttachmentType<Long> WARPED_MOSCO_LAST_SPAWN =
            AttachmentRegistry.create(MiteBe2.id("warped_mosco_last_spawn"), builder -> builder.persistent(Codec.LONG));
    /**
     * One list for the whole level. Each entry names a single structure start.
     */
    public static final AttachmentType<List<String>> STRUCTURE_BOSSES_SPAWNED = AttachmentRegistry.create(
            MiteBe2.id("structure_bosses_spawned"), builder -> builder.persistent(Codec.STRING.listOf()));
    // Grazing animals (AnimalGrassRequirement): ticks spent off grass, and whether that has made them sick.
    public static final AttachmentType<Integer> OFF_GRASS_TICKS =
            AttachmentRegistry.create(MiteBe2.id("off_grass_ticks"), builder -> builder.persistent(Codec.INT));
    /**
     * Both grazing values are saved with the animal and not copied on death.
     */
    public static final AttachmentType<Boolean> SICK =
            AttachmentRegistry.create(MiteBe2.id("sick"), builder -> builder.persistent(Codec.BOOL));

    // The talisman bag in the player's equipped talisman bag slot; it stays with the player.
    public static final AttachmentType<ItemStack> EQUIPPED_TALISMAN_BAG = AttachmentRegistry.create(
            MiteBe2.id("equipped_talisman_bag"), builder -> builder.persistent(ItemStack.OPTIONAL_CODEC).copyOnDeath());
    // Knowledge books the player has learned (KnowledgeBook), by key; they gate the crafts they unlock.
    public static final AttachmentType<List<String>> LEARNED_KNOWLEDGE_BOOKS = AttachmentRegistry.create(MiteBe2.id("learned_knowledge_books"),
            builder -> builder.persistent(Codec.STRING.listOf()).copyOnDeath());

    // Game time until which the Sift Core's second chance is spent.
    public static final AttachmentType<Long> SIFT_CORE_COOLDOWN_UNTIL = AttachmentRegistry.create(MiteBe2.id("sift_core_cooldown_until"),
            builder -> builder.persistent(Codec.LONG).copyOnDeath());

    // Easy mode (EasyModeCommand): the world's flag, on the overworld, and the kit each player got once, ever.
    public static final AttachmentType<Boolean> EASY_MODE =
            AttachmentRegistry.create(MiteBe2.id("easy_mode"), builder -> builder.persistent(Codec.BOOL));
    /**
     * Copied on death, so respawning does not make the kit available again.
     */
    public static final AttachmentType<Boolean> EASY_MODE_KIT_GIVEN =
            AttachmentRegistry.create(MiteBe2.id("easy_mode_kit_given"), builder -> builder.persistent(Codec.BOOL).copyOnDeath());

    // Zombie infection (ZombieInfection): status, stage, and the personal days its timers end on; kept through death.
    public static final AttachmentType<Integer> INFECTION_STATUS = infection("infection_status", Codec.INT);
    public static final AttachmentType<Integer> INFECTION_STAGE = infection("infection_stage", Codec.INT);
    public static final AttachmentType<Long> INFECTION_NEXT_STAGE_DAY = infection("infection_next_stage_day", Codec.LONG);
    public static final AttachmentType<Long> INFECTION_REMISSION_END_DAY = infection("infection_remission_end_day", Codec.LONG);
    public static final AttachmentType<Long> INFECTION_EFFECT_SUPPRESSED_UNTIL_DAY =
            infection("infection_effect_suppressed_until_day", Codec.LONG);
    /**
     * Made with infection() only to be saved and copied on death like the infection values.
     */
    public static final AttachmentType<Boolean> PERSONAL_CLOCK_MIGRATED = infection("personal_clock_migrated", Codec.BOOL);
    // Poison rain (WeatherEvents, on the overworld): whether the current shower poisons, and when it began (-1 none).
    public static final AttachmentType<Boolean> POISON_RAIN =
            AttachmentRegistry.create(MiteBe2.id("poison_rain"), builder -> builder.persistent(Codec.BOOL));
    /**
     * Saved on the overworld. -1 marks that no shower is running.
     */
    public static final AttachmentType<Long> POISON_RAIN_START =
            AttachmentRegistry.create(MiteBe2.id("poison_rain_start"), builder -> builder.persistent(Codec.LONG));

    // Chocolate coffee (ChocolateCoffeeItem): the personal day of the last cups, and how many were drunk that day.
    public static final AttachmentType<Long> CHOCOLATE_COFFEE_LAST_DAY = AttachmentRegistry.create(MiteBe2.id("chocolate_coffee_last_day"),
            builder -> builder.persistent(Codec.LONG).copyOnDeath());
    public static final AttachmentType<Integer> CHOCOLATE_COFFEE_USES_TODAY = AttachmentRegistry.create(MiteBe2.id("chocolate_coffee_uses_today"),
            builder -> builder.persistent(Codec.INT).copyOnDeath());

    // The warped sword (WarpedSword): charges left, and the game time the recharge counts from.
    public static final AttachmentType<Integer> WARP_CHARGES =
            AttachmentRegistry.create(MiteBe2.id("warp_charges"), builder -> builder.persistent(Codec.INT));
    /**
     * Neither warp value is copied on death.
     */
    public static final AttachmentType<Long> WARP_CHARGE_ANCHOR =
            AttachmentRegistry.create(MiteBe2.id("warp_charge_anchor"), builder -> builder.persistent(Codec.LONG));

    // The elytra worn in the elytra slot (EquippedElytra); stays with the player.
    public static final AttachmentType<ItemStack> EQUIPPED_ELYTRA = AttachmentRegistry.create(MiteBe2.id("equipped_elytra"),
            builder -> builder.persistent(ItemStack.OPTIONAL_CODEC).copyOnDeath());
    // One-time flags: the starter backpack was given (StarterBackpack), the death-drop notice was shown (DeathResourceDrop).
    public static final AttachmentType<Boolean> STARTER_BACKPACK_GIVEN =
            AttachmentRegistry.create(MiteBe2.id("starter_backpack_given"), builder -> builder.persistent(Codec.BOOL).copyOnDeath());
    /**
     * Copied on death, so a flag set around a death is still there after the respawn.
     */
    public static final AttachmentType<Boolean> DEATH_RESOURCE_DROP_NOTICE_SHOWN =
            AttachmentRegistry.create(MiteBe2.id("death_resource_drop_notice_shown"), builder -> builder.persistent(Codec.BOOL).copyOnDeath());

    // The Unknown (UnknownSequence): on the overworld, whether its sequence has concluded; on a player, the Void Dust
    // owed at the next respawn, so it is kept through the death.
    public static final AttachmentType<Boolean> UNKNOWN_CONCLUDED =
            AttachmentRegistry.create(MiteBe2.id("unknown_concluded"), builder -> builder.persistent(Codec.BOOL));
    public static final AttachmentType<Boolean> PENDING_VOID_DUST =
            AttachmentRegistry.create(MiteBe2.id("pending_void_dust"), builder -> builder.persistent(Codec.BOOL).copyOnDeath());

    /**
     * Only constants. It is never instantiated.
     */
    private ModAttachments() {
    }

    /**
     * Every skill point type is saved as an int and copied on death.
     */
    private static AttachmentType<Integer> skillPoints(String path) {
        return AttachmentRegistry.create(MiteBe2.id(path), builder -> builder.persistent(Codec.INT).copyOnDeath());
    }

    /**
     * Every type made here is saved with the given codec and copied on death.
     */
    private static <T> AttachmentType<T> infection(String path, Codec<T> codec) {
        return AttachmentRegistry.create(MiteBe2.id(path), builder -> builder.persistent(codec).copyOnDeath());
    }

    /** Loads the class, which registers the attachment types. Call once from the common initializer. */
    public static void initialize() {
    }
}
