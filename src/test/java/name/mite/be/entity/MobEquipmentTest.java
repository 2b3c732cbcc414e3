/*
 * Summons a fresh batch of 100 zombies and 100 skeletons at time 0 and again at time 240000, which
 * is day ten at 24000 ticks a day. Some early mobs must wear boots, none may wear a helmet, and at
 * least one later mob must.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MobEquipmentTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    /**
     * Kills the earlier zombies and skeletons first, so each returned list holds only the fresh
     * 200. Without this, the day-ten helmet check could be met or masked by mobs from the first
     * batch.
     */
    private List<Mob> summon() {
        game.run("/kill @e[type=minecraft:zombie]");
        game.run("/kill @e[type=minecraft:skeleton]");
        for (int i = 0; i < 100; i++) {
            game.run("/summon minecraft:zombie 0.5 64 40.5");
            game.run("/summon minecraft:skeleton 0.5 64 40.5");
        }
        List<Mob> mobs = new ArrayList<>(game.all(EntityTypes.ZOMBIE));
        mobs.addAll(game.all(EntityTypes.SKELETON));
        return mobs;
    }

    @Test
    void zombiesAndSkeletonsWearArmourByChanceButNoHelmetBeforeDayTen() {
        game.run("/time set 0");
        List<Mob> early = summon();
        assertTrue(early.stream().anyMatch(mob -> !mob.getItemBySlot(EquipmentSlot.FEET).isEmpty()));
        assertTrue(early.stream().allMatch(mob -> mob.getItemBySlot(EquipmentSlot.HEAD).isEmpty()));

        game.run("/time set 240000");
        assertTrue(summon().stream().anyMatch(mob -> !mob.getItemBySlot(EquipmentSlot.HEAD).isEmpty()));
    }
}
