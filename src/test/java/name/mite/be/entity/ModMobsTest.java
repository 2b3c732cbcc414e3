/*
 * Summons nine mod mobs at one spot, checks that each summon reports success, steps 20 ticks, then
 * reads back the gear, effects and flags each should carry. An obsidian golem summoned behind a
 * low wall must then take the player as its target. A second test kills a revenant and counts the
 * item entities left in the overworld.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.item.ModItems;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Each of the mod's mobs, the ooze and the obsidian golem among them, summons, ticks and carries its gear and flags. */
class ModMobsTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void eachModMobSummonsTicksAndCarriesWhatItsCodeSets() {
        for (String id : new String[] {"ghoul", "revenant", "redacted", "wood_spider", "longdead", "mega_brute", "ooze", "blob",
                "plains_zombie"}) {
            // The assert message is the mob id, so a failed summon names which one.
            assertTrue(game.run("/summon mite-be-2:" + id + " 0.5 64 40.5").startsWith("Summoned new "), id);
        }
        // The 20 ticks let every mob run its spawn setup and first ticks before its state is read.
        game.run("/tick step 20");

        GhoulEntity ghoul = game.only(ModEntities.GHOUL);
        assertFalse(ghoul.isBaby());
        assertFalse(ghoul.canPickUpLoot());

        RevenantEntity revenant = game.only(ModEntities.REVENANT);
        assertTrue(revenant.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.IRON_CHESTPLATE));
        assertTrue(revenant.getMainHandItem().is(Items.IRON_SWORD));
        assertEquals(0.0F, revenant.getDropChance(EquipmentSlot.HEAD));

        RedactedEntity redacted = game.only(ModEntities.REDACTED);
        assertTrue(redacted.getEffect(MobEffects.INVISIBILITY).isInfiniteDuration());
        assertTrue(redacted.isSilent());
        assertTrue(redacted.getMainHandItem().isEmpty());

        assertTrue(game.only(ModEntities.LONGDEAD).getMainHandItem().is(ModItems.WOODEN_CLUB));
        assertTrue(game.only(ModEntities.WOOD_SPIDER).isAlive());
        assertTrue(game.only(ModEntities.MEGA_BRUTE).isAlive());
        assertFalse(game.only(ModEntities.OOZE).isBaby());
        assertFalse(game.only(ModEntities.BLOB).isBaby());
        assertFalse(game.only(ModEntities.PLAINS_ZOMBIE).isBaby());

        // The wall at z 3 stands between the player and the golem at z 6.5. Mobs can see over it
        // but not walk through, so the golem must pick its target by sight rather than by reaching
        // the player.
        game.lowWall(3);
        game.run("/summon mite-be-2:obsidian_golem 0.5 64 6.5");
        ObsidianGolemEntity golem = game.only(ModEntities.OBSIDIAN_GOLEM);
        assertEquals(MobCategory.MONSTER, golem.getType().getCategory());
        // Waits up to 400 ticks, since targets are found at random ticks. A golem still without a
        // target after that fails the next assert.
        game.tickUntil(() -> golem.getTarget() != null, 400);
        assertEquals(game.player, golem.getTarget(), "the golem hunts the player");
    }

    @Test
    void aRevenantKilledDropsNoneOfItsGear() {
        game.run("/gamerule spawn_mobs false"); // no cows are made that cramming could kill into drops
        game.run("/summon mite-be-2:revenant 0.5 64 40.5");
        game.run("/kill @e[type=mite-be-2:revenant]");
        // The 25 ticks give the death and any drops time to appear as item entities before they
        // are counted.
        game.run("/tick step 25");
        assertEquals(0, game.all(EntityTypes.ITEM).size());
    }
}
