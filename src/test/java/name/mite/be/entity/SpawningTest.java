/*
 * Drives the mod's spawning rules through commands and the server's spawner. It covers the
 * oozenext and ravagerconfig commands, timed night spawns near the player, wither rose summons,
 * biome and blood-moon spawn lists, structure bosses, the warped mosco limit and per-level monster
 * caps. Counts are read from execute-if replies, which read either "Test passed, count: N" or
 * "Test failed". MobGame.all only scans the overworld, so mobs in other dimensions are counted
 * through those replies.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.event.RavagerSpawnConfig;
import name.mite.be.event.UnderworldMobCap;
import name.mite.be.event.WarpedMoscoLimit;

import com.github.alexthe666.alexsmobs.entity.AMEntityRegistry;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The spawning jobs, each from the start's commands. */
class SpawningTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        // Both ravager flags are set through static calls, so they are turned off here to keep one
        // test's setting from reaching the next.
        RavagerSpawnConfig.setBloodMoonRavagersEnabled(false);
        RavagerSpawnConfig.setUnderworldRavagersEnabled(false);
        game.stop();
    }

    @Test
    void oozeNextMakesTheNextMinedStoneReleaseAnOozeAndNeedsAPlayer() {
        List<String> console = new ArrayList<>();
        // Runs the command from a source with no entity and keeps its messages apart from
        // MobGame's. This checks that the command refuses when no player is present.
        game.server.getCommands().performPrefixedCommand(
                new CommandSourceStack(m -> console.add(m.getString()), null, game.server, 4), "/oozenext");
        assertEquals(List.of("A player is required to run this command here"), console);

        // With a pickaxe given and stone placed at 1 64 0, breaking that block must release the
        // ooze.
        game.run("/give @s minecraft:iron_pickaxe");
        game.run("/setblock 1 64 0 minecraft:stone");
        assertEquals("The next stone block you mine will release an Ooze.", game.run("/oozenext"));
        Main.act(game.server, game.player, "break 1 64 0".split(" "));
        // The ooze's x of 1.5 is the centre of the mined block at x 1.
        assertEquals(1.5, game.only(ModEntities.OOZE).getX());
    }

    @Test
    void ravagerConfigFlipsTheFlagsAndUnderworldRavagersAreRemovedUnlessOn() {
        assertEquals("Blood-moon ravagers: OFF, underworld ravagers: OFF", game.run("/ravagerconfig"));
        game.run("/ravagerconfig bloodmoon on");
        // The player moves to the deep underworld so the ~2 summon lands there. With only the
        // blood-moon flag on, the ravager must already be gone when execute checks.
        game.run("/execute in deepunderworld:deep_underworld run tp @s 0 64 0");
        game.run("/summon minecraft:ravager ~2 ~ ~");
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:ravager]"));
        game.run("/ravagerconfig underworld on");
        assertEquals("Blood-moon ravagers: ON, underworld ravagers: ON", game.run("/ravagerconfig"));
        // With the underworld flag on as well, the same summon is kept and counted.
        game.run("/summon minecraft:ravager ~2 ~ ~");
        assertEquals("Test passed, count: 1", game.run("/execute if entity @e[type=minecraft:ravager]"));
    }

    @Test
    void aRedactedSpawnsOnADarkSpot24To48BlocksFromASurvivalPlayerAtNightEvenWithoutNaturalSpawns() {
        // Natural spawning is off, so a redacted that appears must come from a spawn path that
        // ignores the spawn_mobs rule.
        game.server.getGameRules().set(GameRules.SPAWN_MOBS, false, game.server);
        for (int attempt = 0; attempt < 1500 && game.all(ModEntities.REDACTED).isEmpty(); attempt++) {
            // Up to 1500 rounds of 200 ticks is 300000 ticks, many full days. Time is set back to
            // midnight each round so every attempt happens at night.
            game.run("/time set midnight");
            game.run("/tick step 200"); // one attempt, won one time in 60
        }
        RedactedEntity redacted = game.only(ModEntities.REDACTED);
        double distance = Math.hypot(redacted.getX() - game.player.getX(), redacted.getZ() - game.player.getZ());
        // The 23 to 49 bounds leave a block of slack on each side of the 24 to 48 range.
        assertTrue(distance >= 23.0 && distance <= 49.0, "at " + distance);
        assertEquals(64, redacted.getBlockY());
    }

    @Test
    void witherRoseOnSoulSandInTheNetherSpawnsThreeWitherSkeletonsEvery400Ticks() {
        game.server.getGameRules().set(GameRules.SPAWN_MOBS, false, game.server); // no Nether monster comes between
        game.run("/execute in minecraft:the_nether run tp @s 0 64 0");
        game.run("/setblock 3 63 0 minecraft:soul_sand");
        game.run("/setblock 3 64 0 minecraft:wither_rose");
        // Nothing has spawned after 399 ticks, and the next tick must bring exactly three, so the
        // spawn fires on tick 400.
        game.run("/tick step 399");
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:wither_skeleton]"));
        game.run("/tick step 1");
        assertEquals("Test passed, count: 3", game.run("/execute if entity @e[type=minecraft:wither_skeleton]"));
        // With the soul sand replaced, a further 400 ticks must leave the count at three.
        game.run("/setblock 3 63 0 minecraft:netherrack");
        game.run("/tick step 400");
        assertEquals("Test passed, count: 3", game.run("/execute if entity @e[type=minecraft:wither_skeleton]"));
    }

    @Test
    void biomeModificationsChangeWhatSpawns() {
        game.run("/execute in minecraft:the_nether run tp @s 0 64 0");
        // Blazes must spawn near the player in the Nether within 400 ticks.
        game.tickUntil(() -> game.run("/execute if entity @e[type=minecraft:blaze]").startsWith("Test passed"), 400);
        assertTrue(game.run("/execute if entity @e[type=minecraft:blaze]").startsWith("Test passed"));

        game.run("/execute in minecraft:overworld run tp @s 0 64 0");
        // The 8450 entries are 4-block biome cells: 65 across x, 2 in y (60 to 66 covers the cells
        // at 60 and 64), and 65 across z, so 65 × 2 × 65.
        assertEquals("8450 biome entries set between -128, 60, -128 and 128, 64, 128",
                game.run("/fillbiome -128 60 -128 128 66 128 minecraft:swamp"));
        game.run("/time set midnight");
        game.tickUntil(() -> game.run("/execute if entity @e[type=minecraft:witch]").startsWith("Test passed"), 400);
        assertTrue(game.run("/execute if entity @e[type=minecraft:witch]").startsWith("Test passed"));
        // No zombie may have spawned while the witch did in the swamp at midnight.
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:zombie]"));
        // The plains creature probability reads 0.2, the chance the chunk test below relies on.
        assertEquals(0.2F, Biomes.holder(Biomes.PLAINS).value().getMobSettings().getCreatureProbability());
    }

    @Test
    void chunksFirstMadeTakePacksOfCowsAtTheModsCreatureChanceUnlessMobsDoNotSpawn() {
        game.run("/gamerule spawn_mobs false");
        // One tick with spawn_mobs off around the starting chunks must leave no cows.
        game.run("/tick step 1");
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:cow]"));

        game.run("/gamerule spawn_mobs true");
        // Teleporting 1000 blocks away loads chunks never made before, and those take their
        // creature packs when first generated.
        game.run("/tp @s 1000 64 0");
        game.run("/tick step 1");
        // 441 new chunks, each taking packs of 4 cows while a roll stays under 0.2: some 440 cows, 200 at the game's 0.1
        String cows = game.run("/execute if entity @e[type=minecraft:cow]");
        // A threshold of 300 sits between the 200 expected at 0.1 and the 440 at 0.2, so the count
        // tells the two chances apart.
        assertTrue(Integer.parseInt(cows.replace("Test passed, count: ", "")) > 300, cows);
    }

    @Test
    void theLocationBoundMobsSpawnWhereTheirRulesAndNamesSay() {
        // Resistance at amplifier 4 cancels all damage, keeping the player alive through 1200-tick
        // waits among night monsters.
        game.run("/effect give @s minecraft:resistance 1000 4");
        game.run("/time set midnight");
        game.tickUntil(() -> !game.all(ModEntities.PLAINS_ZOMBIE).isEmpty(), 1200);
        assertTrue(game.run("/execute if entity @e[type=mite-be-2:plains_zombie]").startsWith("Test passed"));
        assertEquals("Test failed", game.run("/execute if entity @e[type=mite-be-2:snow_zombie]"));
        ServerLevel overworld = game.server.overworld();
        for (int y : new int[] {64, 30}) { // under the sky, and in a cave
            // mobsAt gives the monster spawn list for that spot. The plains zombie must be listed
            // only at y 64, and the longdead only at y 30.
            List<?> types = NaturalSpawner.mobsAt(overworld, MobCategory.MONSTER, new BlockPos(0, y, 0),
                    overworld.getBiome(new BlockPos(0, y, 0))).unwrap().stream().map(entry -> entry.value().type()).toList();
            assertEquals(y == 64, types.contains(ModEntities.PLAINS_ZOMBIE));
            assertEquals(y == 30, types.contains(ModEntities.LONGDEAD));
        }

        game.run("/kill @e[type=!minecraft:player]"); // the monster cap is full of the plains' mobs
        // Making the area snowy plains must bring a snow zombie, which the earlier check showed
        // was absent.
        game.run("/fillbiome -128 60 -128 128 66 128 minecraft:snowy_plains");
        game.tickUntil(() -> !game.all(ModEntities.SNOW_ZOMBIE).isEmpty(), 1200);
        assertTrue(game.run("/execute if entity @e[type=mite-be-2:snow_zombie]").startsWith("Test passed"));

        // The hellhound is looked for with an execute command, since the player is now in the
        // Nether.
        game.run("/execute in minecraft:the_nether run tp @s 0.5 64 0.5");
        game.tickUntil(() -> game.run("/execute if entity @e[type=mite-be-2:hellhound]").startsWith("Test passed"), 1200);
        assertTrue(game.run("/execute if entity @e[type=mite-be-2:hellhound]").startsWith("Test passed"));
    }

    @Test
    void aBloodMoonSwapsTheSpawnListsAndTheCapsFollowTheLevel() {
        // During a blood moon a demon spider must spawn and no vanilla spider may.
        game.run("/moonphase set bloodmoon");
        game.tickUntil(() -> game.run("/execute if entity @e[type=mite-be-2:demon_spider]").startsWith("Test passed"), 1200);
        assertTrue(game.run("/execute if entity @e[type=mite-be-2:demon_spider]").startsWith("Test passed"));
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:spider]"));

        // The creature cap stays at 20, while the monster cap follows the level set in
        // UnderworldMobCap: 50 for the deep underworld and 70 for the overworld.
        assertEquals(20, MobCategory.CREATURE.getMaxInstancesPerChunk());
        UnderworldMobCap.setCurrentSpawningLevel(game.server.getLevel(ResourceKey.create(Registries.DIMENSION,
                Identifier.fromNamespaceAndPath("deepunderworld", "deep_underworld"))));
        assertEquals(50, MobCategory.MONSTER.getMaxInstancesPerChunk());
        UnderworldMobCap.setCurrentSpawningLevel(game.server.overworld());
        assertEquals(70, MobCategory.MONSTER.getMaxInstancesPerChunk());
        // Setting the level back to null keeps the level chosen here from applying after this
        // test.
        UnderworldMobCap.setCurrentSpawningLevel(null);
    }

    @Test
    void aFortressAndAGrandBastionPlacedWithPlaceStructureSpawnTheirBossesOnce() {
        game.run("/execute in minecraft:the_nether run tp @s 0 64 0");
        // With the player in the Nether, the fortress is generated there at 0 64 0.
        assertEquals("Generated structure \"minecraft:fortress\" at 0, 64, 0", game.run("/place structure minecraft:fortress"));
        game.tickUntil(() -> game.run("/execute if entity @e[type=mite-be-2:wither_skeleton_king]").startsWith("Test passed"), 400);
        // After the king is killed, 400 more ticks must not bring a second one, so the boss spawns
        // only once per structure.
        game.run("/kill @e[type=mite-be-2:wither_skeleton_king]");
        game.run("/tick step 400");
        assertEquals("Test failed", game.run("/execute if entity @e[type=mite-be-2:wither_skeleton_king]"));
        // The bastion is placed 200 blocks away, apart from the fortress.
        game.run("/execute in minecraft:the_nether run tp @s 200 64 0");
        game.run("/place structure an:bastion_castle");
        game.tickUntil(() -> game.run("/execute if entity @e[type=mite-be-2:mega_brute]").startsWith("Test passed"), 400);
        // The Nether's attachment must then hold two entries, one for each structure whose boss
        // has spawned.
        assertEquals(2, game.server.getLevel(Level.NETHER).getAttached(ModAttachments.STRUCTURE_BOSSES_SPAWNED).size());
    }

    @Test
    void oneWarpedMoscoAtATimeInTheNether() {
        game.run("/execute in minecraft:the_nether run tp @s 0 64 0");
        ServerLevel nether = game.server.getLevel(Level.NETHER);
        // The mosco is created but not added to the world; it is only used to ask the spawner
        // whether its spot is valid.
        Mob mosco = AMEntityRegistry.WARPED_MOSCO.create(nether, EntitySpawnReason.NATURAL);
        mosco.snapTo(30.5, 64.0, 0.5, 0.0F, 0.0F);
        // The first check passes and the identical second one fails, so a passing check itself
        // starts the wait before another mosco may spawn.
        assertTrue(NaturalSpawner.isValidPositionForMob(nether, mosco, 900.0));
        assertFalse(NaturalSpawner.isValidPositionForMob(nether, mosco, 900.0)); // within 36000 ticks of the last

        game.run("/summon alexsmobs:warped_mosco 30 64 0");
        // oneIsAlive must see the summoned mosco, and no longer see it 25 ticks after the kill.
        assertTrue(WarpedMoscoLimit.oneIsAlive(game.server));
        game.run("/kill @e[type=alexsmobs:warped_mosco]");
        game.run("/tick step 25");
        assertFalse(WarpedMoscoLimit.oneIsAlive(game.server));
    }

    @Test
    void aWarpedForestSpawnsItsWarpedMoscoOnlyWhileNoneIsAlive() {
        game.run("/execute in minecraft:the_nether run tp @s 0 64 0");
        // The area around the player is made warped forest so a mosco can spawn there.
        game.run("/fillbiome -128 60 -128 128 66 128 minecraft:warped_forest");
        game.run("/effect give @s minecraft:resistance 1000 4");
        for (int i = 0; i < 30; i++) { // the other monsters are cleared so that the cap never keeps a mosco out
            game.run("/kill @e[type=!minecraft:player,type=!alexsmobs:warped_mosco]");
            game.run("/tick step 100");
        }
        // Thirty rounds of 100 ticks give many spawn chances, yet exactly one mosco must be alive
        // at the end.
        assertEquals("Test passed, count: 1", game.run("/execute if entity @e[type=alexsmobs:warped_mosco]"));
    }

    @Test
    void theDarkGroundOfTheDeepUnderworldFillsToItsCapWithCentipedesAmongTheMonsters() {
        game.run("/execute in deepunderworld:deep_underworld run tp @s 0.5 64 0.5");
        game.run("/effect give @s minecraft:resistance 100 4");
        // Runs up to 30 rounds, each clearing everything but the player and centipede heads and
        // stepping 20 ticks, until a centipede head exists.
        for (int i = 0; i < 30 && !game.run("/execute if entity @e[type=alexsmobs:centipede_head]").startsWith("Test passed"); i++) {
            game.run("/kill @e[type=!minecraft:player,type=!alexsmobs:centipede_head]"); // the cap keeps no room for it
            game.run("/tick step 20");
        }
        assertTrue(game.run("/execute if entity @e[type=alexsmobs:centipede_head]").startsWith("Test passed"));
        // The 600 further ticks let the monsters refill. The monster-category count in the
        // player's level must then equal the deep underworld cap of 50, centipede included.
        game.run("/tick step 600");
        int monsters = 0;
        for (Entity entity : game.player.level().getAllEntities()) {
            monsters += entity.getType().getCategory() == MobCategory.MONSTER ? 1 : 0;
        }
        assertEquals(50, monsters);
    }

    @Test
    void onceTheNetherIsVisitedGhoulsSurgeAroundTheOverworldPlayerAtNight() {
        // With spawn_mobs off, 300 night ticks in the overworld must bring no ghoul. This shows
        // that the later surge depends on the Nether visit.
        game.server.getGameRules().set(GameRules.SPAWN_MOBS, false, game.server);
        game.run("/time set midnight");
        game.run("/tick step 300");
        assertEquals("Test failed", game.run("/execute if entity @e[type=mite-be-2:ghoul]"));
        game.run("/execute in minecraft:the_nether run tp @s 0.5 64 0.5");
        // A trip to the Nether and back must set the overworld's NETHER_VISITED attachment.
        game.run("/execute in minecraft:overworld run tp @s 0.5 64 0.5");
        assertTrue(game.server.overworld().getAttachedOrElse(ModAttachments.NETHER_VISITED, false));
        // Runs at most 10 rounds of 100 ticks, stopping at the first ghoul found.
        for (int round = 0; round < 10 && game.all(ModEntities.GHOUL).isEmpty(); round++) {
            game.run("/tick step 100"); // four tries a round, each dark enough one time in two
        }
        GhoulEntity ghoul = game.all(ModEntities.GHOUL).getFirst();
        double distance = Math.hypot(ghoul.getX() - 0.5, ghoul.getZ() - 0.5);
        // The distance is measured from 0.5, 0.5, where the player stands after the return trip.
        assertTrue(distance >= 23.0 && distance <= 41.0, "at " + distance);
        assertEquals(64, ghoul.getBlockY());
    }

    @Test
    void aShadowAppearsInTheDarkNearAPlayerDeepInTheOverworld() {
        game.server.getGameRules().set(GameRules.SPAWN_MOBS, false, game.server);
        ServerLevel overworld = game.server.overworld();
        // Carves two layers of air at y -50 and -49, at the player's spot and in a ring 11 to 25
        // blocks out. This gives the shadow dark open ground near the player.
        for (int x = -26; x <= 26; x++) {
            for (int z = -26; z <= 26; z++) {
                double r = Math.hypot(x, z);
                if (r < 1.0 || r > 10.5 && r < 25.5) { // the player's spot and a cave ring 11 to 25 blocks out
                    // Flag 3 both notifies neighbours and sends the change to clients.
                    overworld.setBlock(new BlockPos(x, -50, z), Blocks.AIR.defaultBlockState(), 3);
                    overworld.setBlock(new BlockPos(x, -49, z), Blocks.AIR.defaultBlockState(), 3);
                }
            }
        }
        game.run("/tp @s 0.5 -50 0.5");
        // Runs up to 40 rounds of 400 ticks, stopping as soon as a shadow exists.
        for (int round = 0; round < 40 && game.all(ModEntities.SHADOW).isEmpty(); round++) {
            game.run("/tick step 400");
        }
        ShadowEntity shadow = game.only(ModEntities.SHADOW);
        double distance = Math.hypot(shadow.getX() - 0.5, shadow.getZ() - 0.5);
        // The shadow must stand within the carved ring, on its floor at y -50.
        assertTrue(distance >= 11.0 && distance <= 25.0, "at " + distance);
        assertEquals(-50, shadow.getBlockY());
    }
}
