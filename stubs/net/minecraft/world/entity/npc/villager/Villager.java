// Stand-in for Minecraft, written from this mod's calls: a villager. Jobless, it takes a free job site within 8 blocks
// (checked once a second) and the profession of it; grown and ready to breed, it breeds with another such villager
// within 8 blocks, and both wait 6000 ticks before the next time. Food and beds are not kept here.
package net.minecraft.world.entity.npc.villager;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueOutput;

public class Villager extends AgeableMob {
    private final Brain<Villager> brain = new Brain<>();
    private VillagerData villagerData;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE));
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData data) {
        villagerData = data;
    }

    public Brain<Villager> getBrain() {
        return brain;
    }

    /** Grown up and not waiting since its last child. */
    public boolean canBreed() {
        return getAge() == 0;
    }

    @Override
    protected void customServerAiStep(ServerLevel level) {
        if (villagerData.profession().is(VillagerProfession.NONE) && brain.getMemory(MemoryModuleType.JOB_SITE).isEmpty()
                && tickCount % 20 == 0) {
            PoiManager pois = level.getPoiManager();
            for (int i = 0; i < 17 * 17 * 17; i++) {
                BlockPos pos = blockPosition().offset(i % 17 - 8, i / 17 % 17 - 8, i / 289 - 8);
                Optional<Holder<VillagerProfession>> profession = pois.getType(pos);
                if (profession.isPresent() && pois.take(pos)) {
                    brain.setMemory(MemoryModuleType.JOB_SITE, GlobalPos.of(level.dimension(), pos));
                    setVillagerData(villagerData.withProfession(level.registryAccess(), profession.get().unwrapKey().orElseThrow()));
                    break;
                }
            }
        }
        if (canBreed()) {
            for (Villager other : level.getEntitiesOfClass(Villager.class, getBoundingBox().inflate(8.0))) {
                if (other != this && other.canBreed()) {
                    Villager child = EntityTypes.VILLAGER.create(level, EntitySpawnReason.BREEDING);
                    child.setAge(-24000);
                    child.setPos(getX(), getY(), getZ());
                    level.addFreshEntity(child);
                    setAge(6000);
                    other.setAge(6000);
                    break;
                }
            }
        }
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        output.store("VillagerData", VillagerData.CODEC, villagerData);
    }
}
