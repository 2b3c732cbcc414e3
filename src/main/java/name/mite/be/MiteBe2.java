package name.mite.be;

import name.mite.be.furnace.TieredFurnaceMenuTypes;
import name.mite.be.mooninfuser.MoonInfuserMenuTypes;
import name.mite.be.recipe.ModRecipeSerializers;
import name.mite.be.attachment.ModAttachments;
import name.mite.be.backpack.BackpackMenuTypes;
import name.mite.be.backpack.EquippedBackpack;
import name.mite.be.elytra.EquippedElytra;
import name.mite.be.event.DeathResourceDrop;
import name.mite.be.event.KeepInventoryPenalty;
import name.mite.be.event.StarterBackpack;
import name.mite.be.block.ModBlockEntityTypes;
import name.mite.be.block.ModBlocks;
import name.mite.be.block.WorldSpawnAnchorBlock;
import name.mite.be.command.EasyModeCommand;
import name.mite.be.command.GlobalMiningSpeedCommand;
import name.mite.be.command.InfectionDebugCommand;
import name.mite.be.infection.ZombieInfection;
import name.mite.be.command.MoonPhaseCommand;
import name.mite.be.command.BloodMoonAggroCommand;
import name.mite.be.command.DeadSunDebugCommand;
import name.mite.be.command.OozeDebugCommand;
import name.mite.be.command.RavagerConfigCommand;
import name.mite.be.entity.OozeSpawning;
import name.mite.be.event.UnderworldRavagerBlock;
import name.mite.be.event.NoEarlyBabySkeletons;
import name.mite.be.event.WarpedMoscoLimit;
import name.mite.be.event.WitherRoseSpawning;
import name.mite.be.command.WeatherEventsCommand;
import name.mite.be.event.WeatherEvents;
import name.mite.be.event.AggressiveMobDespawn;
import name.mite.be.event.AlexsMobsAggression;
import name.mite.be.event.BatUnderworldAggression;
import name.mite.be.event.ClearSkyEvents;
import name.mite.be.event.BloodMoonRain;
import name.mite.be.event.BloodMoonEssenceDrops;
import name.mite.be.event.BloodMoonAggro;
import name.mite.be.event.DeepAggroTimeout;
import name.mite.be.event.NetherHostileMobBuffs;
import name.mite.be.event.TasmanianDevilDeaggro;
import name.mite.be.event.BloodMoonDepthDamage;
import name.mite.be.event.NetherBloodMoonDepthDamage;
import name.mite.be.event.DeadSunExposureTracker;
import name.mite.be.event.DeadSunMobBurn;
import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.ForcedBloodMoonSync;
import name.mite.be.event.DisableAnimalDictionaryOnJoin;
import name.mite.be.event.HostileMobBaseSpeed;
import name.mite.be.event.MobRegen;
import name.mite.be.event.SkeletonDetectionRange;
import name.mite.be.event.PostDragonBlueMoons;
import name.mite.be.event.QualityTemplateActivation;
import name.mite.be.event.StoredBonusCorrection;
import name.mite.be.event.SkillMilestones;
import name.mite.be.event.SurvivalMilestones;
import name.mite.be.event.MithrilSpeedBonus;
import name.mite.be.event.ReinforcedDiamondArmorBonus;
import name.mite.be.event.NetheriteArmorPenalty;
import name.mite.be.event.NetheriteFireResistanceBonus;
import name.mite.be.event.HardstoneUnderworldBonus;
import name.mite.be.command.NutritionCommand;
import name.mite.be.command.StatsCommand;
import name.mite.be.command.TorchCommand;
import name.mite.be.effect.ModMobEffects;
import name.mite.be.effect.ModPotions;
import name.mite.be.command.XpCommand;
import name.mite.be.entity.BoneLordFamily;
import name.mite.be.entity.MiteMobDetectionRange;
import name.mite.be.entity.ModEntities;
import name.mite.be.entity.SkeletonVariants;
import name.mite.be.event.AncientArmorRarity;
import name.mite.be.event.AncientCityLoot;
import name.mite.be.event.BlockDrops;
import name.mite.be.event.StructureGenerationGates;
import name.mite.be.command.StructuresCommand;
import name.mite.be.event.MobLootDrops;
import name.mite.be.event.MobDrops;
import name.mite.be.event.UnderworldDungeonLoot;
import name.mite.be.event.EnderEyeGlintDefault;
import name.mite.be.event.FarmersDelightFoodOverrides;
import name.mite.be.event.CleanWaterCooling;
import name.mite.be.event.CommandsDisabled;
import name.mite.be.event.Crawling;
import name.mite.be.event.CropCatchUp;
import name.mite.be.event.DragonKillUnlock;
import name.mite.be.event.FlatHungerDecay;
import name.mite.be.event.HeartBoundNeeds;
import name.mite.be.event.IdleNeedsPause;
import name.mite.be.event.NetheriteRepairOverrides;
import name.mite.be.event.NuggetRepairOverrides;
import name.mite.be.event.AnimalGrassRequirement;
import name.mite.be.event.BossBars;
import name.mite.be.event.DragonReviveOnReentry;
import name.mite.be.event.GameRuleLock;
import name.mite.be.event.GlobalMiningSpeed;
import name.mite.be.event.LogsUnbreakableByHand;
import name.mite.be.event.LowLevelDeathSpawnRadius;
import name.mite.be.event.NutritionSystem;
import name.mite.be.event.PersonalClock;
import name.mite.be.event.PlayerStatsScaling;
import name.mite.be.event.RandomHungerDecay;
import name.mite.be.event.SleepDebt;
import name.mite.be.event.InsomniaNights;
import name.mite.be.event.PassiveHealthRegen;
import name.mite.be.event.VanillaDurabilityOverrides;
import name.mite.be.event.VanillaFoodOverrides;
import name.mite.be.event.RespawnPenalty;
import name.mite.be.event.SiftCoreGrace;
import name.mite.be.event.SkeletonOneShotMercy;
import name.mite.be.event.RespawnTurtleMaster;
import name.mite.be.event.WalkingHungerCost;
import name.mite.be.event.WarpedSword;
import name.mite.be.event.WalkingWaterCost;
import name.mite.be.event.WelcomeFeed;
import name.mite.be.item.ModDataComponents;
import name.mite.be.item.ItemDescriptions;
import name.mite.be.item.ModItems;
import name.mite.be.talisman.Talismans;

import name.mite.be.spoilage.FoodStorageMenuTypes;
import name.mite.be.spoilage.SpoilageTicker;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The common initializer: registers everything MiTE:BE 2 adds to the game. */
public final class MiteBe2 implements ModInitializer {
    public static final String MOD_ID = "mite-be-2";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        ModAttachments.initialize();
        ModDataComponents.initialize();
        ModItems.initialize();
        ItemDescriptions.initialize();
        Talismans.initialize();
        ModBlocks.initialize();
        ModBlockEntityTypes.initialize();
        ModMobEffects.initialize();
        ModPotions.initialize();
        BackpackMenuTypes.initialize();
        EquippedElytra.initialize();
        StarterBackpack.initialize();
        FoodStorageMenuTypes.initialize();
        TieredFurnaceMenuTypes.initialize();
        MoonInfuserMenuTypes.initialize();
        ModRecipeSerializers.initialize();
        ModEntities.initialize();

        VanillaDurabilityOverrides.initialize();
        NuggetRepairOverrides.initialize();
        NetheriteRepairOverrides.initialize();
        AncientArmorRarity.initialize();
        EnderEyeGlintDefault.initialize();
        VanillaFoodOverrides.initialize();
        FarmersDelightFoodOverrides.initialize();

        IdleNeedsPause.initialize();
        FlatHungerDecay.initialize();
        RandomHungerDecay.initialize();
        WalkingHungerCost.initialize();
        WalkingWaterCost.initialize();
        CleanWaterCooling.initialize();
        PlayerStatsScaling.initialize();
        HeartBoundNeeds.initialize();
        WelcomeFeed.initialize();
        PersonalClock.initialize();
        NutritionSystem.initialize();
        SleepDebt.initialize();
        InsomniaNights.initialize();
        PassiveHealthRegen.initialize();
        QualityTemplateActivation.initialize();
        StoredBonusCorrection.initialize();
        SkillMilestones.initialize();
        SurvivalMilestones.initialize();
        ZombieInfection.initialize();
        MithrilSpeedBonus.initialize();
        ReinforcedDiamondArmorBonus.initialize();
        NetheriteArmorPenalty.initialize();
        NetheriteFireResistanceBonus.initialize();
        HardstoneUnderworldBonus.initialize();
        WarpedSword.initialize();

        SpoilageTicker.initialize();
        CropCatchUp.initialize();

        LowLevelDeathSpawnRadius.initialize();
        KeepInventoryPenalty.initialize();
        DeathResourceDrop.initialize();
        RespawnPenalty.initialize();
        SkeletonOneShotMercy.initialize();
        SiftCoreGrace.initialize();
        WorldSpawnAnchorBlock.initialize();
        RespawnTurtleMaster.initialize();

        DragonKillUnlock.initialize();

        GlobalMiningSpeed.initialize();
        LogsUnbreakableByHand.initialize();

        BoneLordFamily.initialize();
        MiteMobDetectionRange.initialize();
        SkeletonVariants.initialize();
        AncientCityLoot.initialize();
        BlockDrops.initialize();
        MobLootDrops.initialize();
        MobDrops.initialize();
        UnderworldDungeonLoot.initialize();
        StructureGenerationGates.initialize();

        HostileMobBaseSpeed.initialize();
        SkeletonDetectionRange.initialize();
        MobRegen.initialize();
        DisableAnimalDictionaryOnJoin.initialize();
        BloodMoonMobs.initialize();
        ForcedBloodMoonSync.initialize();
        PostDragonBlueMoons.initialize();
        BloodMoonAggro.initialize();
        BloodMoonDepthDamage.initialize();
        NetherBloodMoonDepthDamage.initialize();
        DeadSunExposureTracker.initialize();
        DeadSunMobBurn.initialize();
        OozeSpawning.initialize();
        UnderworldRavagerBlock.initialize();
        NoEarlyBabySkeletons.initialize();
        WarpedMoscoLimit.initialize();
        WitherRoseSpawning.initialize();
        Crawling.initialize();
        EquippedBackpack.initialize();
        WeatherEvents.initialize();
        AggressiveMobDespawn.initialize();
        DeepAggroTimeout.initialize();
        NetherHostileMobBuffs.initialize();
        BatUnderworldAggression.initialize();
        AlexsMobsAggression.initialize();
        TasmanianDevilDeaggro.initialize();
        ClearSkyEvents.initialize();
        BloodMoonRain.initialize();
        BloodMoonEssenceDrops.initialize();
        GameRuleLock.initialize();
        BossBars.initialize();
        DragonReviveOnReentry.initialize();
        AnimalGrassRequirement.initialize();

        StatsCommand.initialize();
        XpCommand.initialize();
        NutritionCommand.initialize();

        StructuresCommand.initialize();
        GlobalMiningSpeedCommand.initialize();
        MoonPhaseCommand.initialize();
        TorchCommand.initialize();
        BloodMoonAggroCommand.initialize();
        DeadSunDebugCommand.initialize();
        OozeDebugCommand.initialize();
        RavagerConfigCommand.initialize();
        EasyModeCommand.initialize();
        InfectionDebugCommand.initialize();
        WeatherEventsCommand.initialize();

        // last: gates the command nodes registered by every callback above
        CommandsDisabled.initialize();
    }
}
