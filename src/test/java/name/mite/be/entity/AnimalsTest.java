/*
 * Uses a MobGame world to check four rules. A cow on stone sickens and then dies while a cow on
 * grass stays well. A fourth cow in one spot takes cramming damage. Villagers breed only once the
 * player holds the emerald artifact. A villager by a lectern loses its profession while one by a
 * composter becomes a farmer. Each test gets its own MobGame and stops it afterwards.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Grazers off grass sicken and starve; passive animals are crammed at 3; villagers breed and work as allowed. */
class AnimalsTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void cowOffGrassIsSickAfterAMinuteAndStarvesAfterTwo() {
        // Stone under the first cow puts it off grass, while the second cow stands on the
        // untouched ground.
        game.run("/setblock 5 63 5 minecraft:stone");
        game.run("/summon minecraft:cow 5.5 64 5.5");
        game.run("/summon minecraft:cow 0.5 64 8.5");
        // The test takes all in summon order, so the first cow is the one on stone.
        Cow offGrass = game.all(EntityTypes.COW).getFirst();
        Cow onGrass = game.all(EntityTypes.COW).getLast();
        // 1300 ticks passes the one-minute mark of 1200 where sickness sets in; 1200 more, 2500 in
        // all, passes the two-minute death.
        game.run("/tick step 1300");
        assertTrue(offGrass.getAttachedOrElse(ModAttachments.SICK, false));
        assertTrue(offGrass.isAlive());
        game.run("/tick step 1200");
        assertFalse(offGrass.isAlive());
        assertTrue(onGrass.isAlive());
        assertFalse(onGrass.getAttachedOrElse(ModAttachments.SICK, false));
    }

    @Test
    void fourCowsInOneSpotAreCrammedButThreeAreNot() {
        game.run("/gamerule spawn_mobs false"); // only the cows summoned here: the chunks made on the first tick take no packs
        for (int i = 0; i < 3; i++) {
            game.run("/summon minecraft:cow 10.5 64 10.5");
        }
        game.run("/tick step 40");
        // 10 is a cow's full health, so three cows in one spot take no cramming damage.
        game.all(EntityTypes.COW).forEach(cow -> assertEquals(10.0F, cow.getHealth()));
        game.run("/summon minecraft:cow 10.5 64 10.5");
        game.run("/tick step 40");
        assertTrue(game.all(EntityTypes.COW).size() < 4 // a cow hurt twice by cramming is dead
                || game.all(EntityTypes.COW).stream().anyMatch(cow -> cow.getHealth() < 10.0F));
    }

    @Test
    void villagersBreedOnlyWhileAPlayerCarriesTheEmeraldArtifact() {
        game.run("/summon minecraft:villager 20.5 64 20.5");
        game.run("/summon minecraft:villager 21.5 64 20.5");
        // Without the artifact, 20 ticks bring no child.
        game.run("/tick step 20");
        assertEquals(2, game.all(EntityTypes.VILLAGER).size());
        game.run("/give @s mite-be-2:emerald_artifact");
        game.run("/tick step 20");
        // With the artifact in the inventory, a third villager appears within 20 ticks.
        assertEquals(3, game.all(EntityTypes.VILLAGER).size());
    }

    @Test
    void librarianIsStrippedButFarmerStays() {
        // Each job block is placed in the block just east of its villager, and the two pairs are
        // 20 blocks apart.
        game.run("/setblock 31 64 30 minecraft:lectern");
        game.run("/summon minecraft:villager 30.5 64 30.5");
        game.run("/setblock 51 64 50 minecraft:composter");
        game.run("/summon minecraft:villager 50.5 64 50.5");
        game.run("/tick step 60");
        // The first villager, beside the lectern, has no profession, and the second, beside the
        // composter, is a farmer.
        assertTrue(game.all(EntityTypes.VILLAGER).getFirst().getVillagerData().profession().is(VillagerProfession.NONE));
        assertTrue(game.all(EntityTypes.VILLAGER).getLast().getVillagerData().profession().is(VillagerProfession.FARMER));
    }
}
