/*
 * Keeps four professions out of play with two hooks on the villager. A parameter rewrite turns any
 * of these professions into no profession whenever villager data is set. Each AI step releases the
 * job sites of disabled and jobless villagers. For a disabled villager it then re-sets the data,
 * which runs back through the rewrite to strip the profession.
 */
package name.mite.be.mixin;

import java.util.List;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Armorers, librarians, toolsmiths, and weaponsmiths are disabled: any villager data carrying
 * one of these professions is stripped to no profession. Each server AI step, disabled or
 * jobless villagers release their job site, and disabled ones also release their potential
 * job site and have their profession stripped again.
 */
@Mixin(Villager.class)
public abstract class DisabledVillagerProfessionMixin {

    /**
     * The only professions treated as disabled; membership is tested by registry key.
     */
    @Unique
    private static final List<ResourceKey<VillagerProfession>> MITEBE2_DISABLED = List.of(
            VillagerProfession.ARMORER,
            VillagerProfession.LIBRARIAN,
            VillagerProfession.TOOLSMITH,
            VillagerProfession.WEAPONSMITH
    );

    /**
     * Linear scan over the four keys; true on the first match.
     */
    @Unique
    private static boolean mitebe2$isDisabled(Holder<VillagerProfession> profession) {
        for (ResourceKey<VillagerProfession> disabled : MITEBE2_DISABLED) {
            if (profession.is(disabled)) return true;
        }
        return false;
    }

    /**
     * Rewrites the argument before the method body runs, so disabled data is never stored.
     */
    @ModifyVariable(method = "setVillagerData", at = @At("HEAD"), argsOnly = true)
    private VillagerData mitebe2$stripDisabledProfession(VillagerData data) {
        // Other data, including NONE, passes through unchanged.
        if (mitebe2$isDisabled(data.profession())) {
            Villager self = (Villager) (Object) this;
            return data.withProfession(self.level().registryAccess(), VillagerProfession.NONE);
        }
        return data;
    }

    @Inject(method = "customServerAiStep", at = @At("HEAD"))
    private void mitebe2$dropDisabledJob(ServerLevel level, CallbackInfo ci) {
        Villager self = (Villager) (Object) this;
        VillagerData data = self.getVillagerData();
        boolean disabled = mitebe2$isDisabled(data.profession());
        boolean jobless = data.profession().is(VillagerProfession.NONE);
        // Villagers with an allowed profession return here and keep their sites.
        if (!disabled && !jobless) return;

        Brain<Villager> brain = self.getBrain();
        boolean hadJobSite = brain.getMemory(MemoryModuleType.JOB_SITE).isPresent();
        // A jobless villager with no job site skips the release. A disabled one always runs it,
        // and the release clears the memory even when it is empty.
        if (disabled || hadJobSite) {
            mitebe2$releaseSite(level, brain, MemoryModuleType.JOB_SITE);
        }
        if (disabled) {
            mitebe2$releaseSite(level, brain, MemoryModuleType.POTENTIAL_JOB_SITE);
            // Passing the old data through the hooked setter is what applies NONE. Example: a
            // librarian loses its sites and becomes jobless; on the next step it is jobless with
            // no job site, so nothing runs.
            self.setVillagerData(data);
        }
    }

    @Unique
    private static void mitebe2$releaseSite(ServerLevel level, Brain<Villager> brain, MemoryModuleType<GlobalPos> memory) {
        brain.getMemory(memory).ifPresent(site -> {
            ServerLevel siteLevel = level.getServer().getLevel(site.dimension());
            // If the site's dimension is not loaded, nothing is released there, but the memory is
            // still erased below.
            if (siteLevel == null) return;
            PoiManager poiManager = siteLevel.getPoiManager();
            // Release only when a point of interest still exists at that position.
            if (poiManager.getType(site.pos()).isPresent()) {
                poiManager.release(site.pos());
            }
        });
        // Runs whether or not a site was found or released.
        brain.eraseMemory(memory);
    }
}
