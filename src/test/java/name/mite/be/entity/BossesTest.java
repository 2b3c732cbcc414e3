/*
 * Runs five boss and mob checks in a MobGame world. The Big Bone Lord's boss bar appears and then
 * goes when the player moves out of range. A perched dragon takes off only after losing a quarter
 * of its health, and a damaged dragon heals when a dead player returns to the End. An end crystal
 * yields only to netherite and drops a shard. A potion-affected creeper's blast leaves no effect
 * cloud. Boss bar changes print to standard output, so that test captures it.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import name.mite.be.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Boss bars, the perched dragon's take-off, its healing on a dead player's return, and the end crystals. */
class BossesTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void bigBoneLordShowsItsBossBarWithin64Blocks() {
        // System.out is swapped for a buffer and put back in finally, so a failure still restores
        // the console.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            game.run("/summon mite-be-2:big_bone_lord 40 64 0");
            game.run("/tick step 10");
            // At x 120 the player is 80 blocks from the lord at x 40, past the 64-block range, so
            // the bar goes away.
            game.run("/tp @s 120 64 0");
            game.run("/tick step 10");
        } finally {
            System.setOut(out);
        }
        // printed::toString supplies the captured output as the failure message.
        assertTrue(printed.toString().contains("Boss bar shown: Big Bone Lord (white, 100%)"), printed::toString);
        assertTrue(printed.toString().contains("Boss bar gone: Big Bone Lord"), printed::toString);
    }

    @Test
    void perchedDragonTakesOffAfterLosingAQuarterOfItsHealth() {
        game.run("/summon minecraft:ender_dragon 0 70 0");
        EnderDragon dragon = game.only(EntityTypes.ENDER_DRAGON);
        // Forces the dragon to perch, so the take-off rule applies.
        dragon.getPhaseManager().setPhase(EnderDragonPhase.SITTING_SCANNING);
        game.run("/tick step 1");
        game.run("/damage @e[type=minecraft:ender_dragon,limit=1] 40");
        game.run("/tick step 1");
        assertTrue(dragon.getPhaseManager().getCurrentPhase().isSitting(), "40 of 200 is no quarter");
        // Another 20 damage makes 60 of 200 lost, past the quarter mark of 50, so the dragon takes
        // off.
        game.run("/damage @e[type=minecraft:ender_dragon,limit=1] 20");
        game.run("/tick step 1");
        assertEquals(EnderDragonPhase.TAKEOFF, dragon.getPhaseManager().getCurrentPhase().getPhase());
    }

    @Test
    void dragonHealsWhenAPlayerWhoDiedReturnsToTheEnd() {
        game.run("/execute in minecraft:the_end run tp @s 0 64 0");
        game.run("/summon minecraft:ender_dragon 0 80 0");
        // 100 damage leaves the dragon at half of its 200 health.
        game.run("/damage @e[type=minecraft:ender_dragon,limit=1] 100");
        game.run("/execute in minecraft:overworld run tp @s 0 64 0");
        game.run("/kill @s");
        game.run("/tick step 1");
        ServerLevel end = game.server.getLevel(Level.END);
        // While the player is dead in the overworld, the dragon keeps its 100 health.
        assertEquals(100.0F, end.getDragons().getFirst().getHealth());
        // Respawning through the player list and teleporting back to the End counts as the return,
        // which heals the dragon to its full 200.
        game.server.getPlayerList().respawn(game.player, false, Entity.RemovalReason.KILLED);
        game.run("/execute in minecraft:the_end run tp Player 0 64 0");
        game.run("/tick step 1");
        assertEquals(200.0F, end.getDragons().getFirst().getHealth());
    }

    @Test
    void endCrystalTakesOnlyNetheriteAndDropsACrystalShard() {
        game.run("/summon minecraft:end_crystal 2 64 0");
        EndCrystal crystal = game.only(EntityTypes.END_CRYSTAL);
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_SWORD));
        game.player.attack(crystal);
        // A diamond sword leaves the crystal standing.
        assertTrue(crystal.isAlive());

        // Resistance at amplifier 4 blocks all damage, so the crystal's explosion cannot kill the
        // player.
        game.run("/effect give @s minecraft:resistance 10 4");
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.NETHERITE_SWORD));
        game.player.attack(crystal);
        assertFalse(crystal.isAlive());
        // The only item entity left is the crystal shard.
        assertEquals(ModItems.CRYSTAL_SHARD, game.only(EntityTypes.ITEM).getItem().getItem());
        assertTrue(game.player.isAlive());
    }

    @Test
    void creeperLeavesNoEffectCloud() {
        game.run("/effect give @s minecraft:resistance 30 4");
        game.run("/summon minecraft:creeper 0.5 64 2.5");
        // Slowness makes the creeper potion-affected, which in vanilla would leave a lingering
        // cloud when it explodes.
        game.run("/effect give @e[type=minecraft:creeper] minecraft:slowness 30");
        // Ticks until no creeper is left, up to 400 ticks.
        game.tickUntil(() -> game.all(EntityTypes.CREEPER).isEmpty(), 400);
        assertTrue(game.all(EntityTypes.CREEPER).isEmpty(), "the creeper exploded");
        // "Test failed" from execute if means that no area effect cloud exists.
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:area_effect_cloud]"));
    }
}
