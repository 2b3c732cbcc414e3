// Stand-in for Minecraft, written from this mod's calls: a level's points of interest. A block that is some
// profession's job site is one; a villager takes it as its job site and releases it again.
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

public class PoiManager {
    private final ServerLevel level;
    private final Set<BlockPos> taken = new HashSet<>();

    public PoiManager(ServerLevel level) {
        this.level = level;
    }

    /** The profession whose job site stands at the position, if one does. */
    public Optional<Holder<VillagerProfession>> getType(BlockPos pos) {
        // Only job sites count here; Minecraft's points also include beds, bells and others.
        for (VillagerProfession profession : BuiltInRegistries.VILLAGER_PROFESSION) {
            if (profession.jobSite() != null && level.getBlockState(pos).is(profession.jobSite())) {
                return Optional.of(BuiltInRegistries.VILLAGER_PROFESSION.wrapAsHolder(profession));
            }
        }
        return Optional.empty();
    }

    /** Takes the point for one villager; false when it is no point or already taken. */
    public boolean take(BlockPos pos) {
        return getType(pos).isPresent() && taken.add(pos.immutable());
    }

    public boolean release(BlockPos pos) {
        return taken.remove(pos);
    }
}
