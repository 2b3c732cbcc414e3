/*
 * Exercises mob targeting rules on a server started in dev mode. Each test builds a small scene
 * with commands run as the player, steps ticks, then reads mobs' targets, vehicles and effects or
 * the player's health. start and stop bracket every test, so each test gets its own server. all
 * finds mobs by registry id and ticksUntil waits on a condition; both are shared by the tests.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Aggro rules, driven as the start does in dev mode: a night, a player who takes no damage. */
class AggroRulesTest {
    private MinecraftServer server;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        // The property is set before Main.start, so the world is created in dev mode, which lets
        // these commands run.
        System.setProperty("mitebe2.devMode", "true");
        server = Main.start();
        player = server.getPlayerList().getPlayers().getFirst();
        server.getGameRules().set(GameRules.SPAWN_MOBS, false, server); // only the mobs summoned here
        // Time 13000 puts the world at night.
        run("/time set 13000");
        // Amplifier 4 is Resistance V, which blocks all damage, so the player survives every
        // scene; tests that need damage remove the effect.
        run("/effect give @s minecraft:resistance 10000 4");
    }

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        // Commands run with the player's own source, so @s and relative positions refer to the
        // player.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    /** The mobs of a type in the player's level, in the order they came. */
    private List<Mob> all(String type) {
        List<Mob> found = new ArrayList<>();
        for (Entity entity : player.level().getAllEntities()) {
            // Parsed identifiers are compared, so a type must be given with its namespace, such as
            // minecraft:zombie.
            if (entity instanceof Mob mob && BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType()).equals(Identifier.parse(type))) {
                found.add(mob);
            }
        }
        return found;
    }

    /** A wall one block high at {@code z}: mobs see over it but cannot walk through. */
    private void wall(int z) {
        // Nine blocks, x from -4 to 4, cover the ground the test mobs stand on.
        for (int x = -4; x <= 4; x++) {
            run("/setblock " + x + " 64 " + z + " minecraft:stone");
        }
    }

    @Test
    void aZombieThatChasedThePlayerFor6000TicksIsGoneANamedOneStays() {
        wall(3);
        run("/summon minecraft:zombie 0.5 64 6.5");
        run("/summon minecraft:zombie 2.5 64 6.5 {CustomName:\"Bob\"}");
        // 5000 ticks is short of 6000, so both zombies must still be there; the further 1200 bring
        // the total to 6200, past it.
        run("/tick step 5000");
        assertEquals(2, all("minecraft:zombie").size());
        run("/tick step 1200");
        List<Mob> left = all("minecraft:zombie");
        assertEquals(1, left.size());
        assertEquals("Bob", left.getFirst().getCustomName().getString());
    }

    @Test
    void aPlayer30BlocksAboveIsNotTargetedAt20ItIs() {
        // This puts the player thirty blocks above the zombie, which stands at Y 64.
        run("/tp @s 0.5 94 0.5");
        run("/summon minecraft:zombie 0.5 64 2.5");
        Mob zombie = all("minecraft:zombie").getFirst();
        run("/tick step 200");
        assertNull(zombie.getTarget());
        run("/tp @s 0.5 84 0.5");
        // Steps one tick at a time, at most 200, and stops as soon as the zombie has a target.
        for (int tick = 0; tick < 200 && zombie.getTarget() == null; tick++) {
            run("/tick step 1");
        }
        assertSame(player, zombie.getTarget());
    }

    @Test
    void aZombieHurtByAPlayerBelowY55AlertsNoOtherZombie() {
        zombieInATunnelAtY40();
        run("/summon minecraft:zombie 4.5 40 4.5"); // in the rock, out of sight
        run("/tick step 2"); // a mob hurt in the tick it came does not tell who hurt it
        // The tunnel zombie at z 4.5 is nearest the player, so it takes the hit; the zombie in the
        // rock is index 1.
        run("/damage @e[type=minecraft:zombie,limit=1,sort=nearest] 1 minecraft:mob_attack by @s");
        run("/tick step 5");
        List<Mob> zombies = all("minecraft:zombie");
        assertSame(player, zombies.get(0).getTarget());
        assertNull(zombies.get(1).getTarget());
    }

    @Test
    void anIronGolemHurtByAnObsidianGolemDoesNotTargetIt() {
        run("/summon minecraft:iron_golem 0.5 64 10.5");
        run("/summon mite-be-2:obsidian_golem 3.5 64 10.5");
        run("/tick step 2");
        // The iron golem is hurt with the obsidian golem as the attacker, and the check is that it
        // takes no target from that.
        run("/damage @e[type=minecraft:iron_golem] 1 minecraft:mob_attack by @e[type=mite-be-2:obsidian_golem,limit=1]");
        run("/tick step 5");
        assertNull(all("minecraft:iron_golem").getFirst().getTarget());
    }

    /** Steps until the condition holds, at most {@code max} ticks; answers the ticks stepped. */
    private int ticksUntil(java.util.function.BooleanSupplier condition, int max) {
        // Returns 0 when the condition already holds. A condition that first holds after 3 steps
        // gives 3. A count of max means it held only on the last step or not at all.
        int ticks = 0;
        while (!condition.getAsBoolean() && ticks < max) {
            run("/tick step 1");
            ticks++;
        }
        return ticks;
    }

    /** A tunnel two blocks high from the player's spot at Y 40 to z = 4, with a zombie at its end. */
    private Mob zombieInATunnelAtY40() {
        // Clears x 0 at Y 40 and 41 for z 0 to 4, so the player and the zombie see each other
        // along it.
        for (int z = 0; z <= 4; z++) {
            run("/setblock 0 40 " + z + " minecraft:air");
            run("/setblock 0 41 " + z + " minecraft:air");
        }
        run("/tp @s 0.5 40 0.5");
        run("/summon minecraft:zombie 0.5 40 4.5");
        // Returns the first zombie found, so the scene must hold no zombie before this call.
        return all("minecraft:zombie").getFirst();
    }

    @Test
    void aZombieDropsAPlayerBelowY55After30Seconds() {
        Mob zombie = zombieInATunnelAtY40();
        // First waits until the zombie targets the player, then counts the ticks until it lets go.
        ticksUntil(() -> zombie.getTarget() == player, 200);
        int ticks = ticksUntil(() -> zombie.getTarget() == null, 700);
        // Thirty seconds is 600 ticks at 20 ticks a second; the window of 581 to 620 allows for
        // the ticks needed to notice.
        assertTrue(ticks > 580 && ticks <= 620, "dropped after " + ticks);
    }

    @Test
    void aNetherEnemyHasStrengthAndSpeed() {
        // The effects are read right after the summon with no tick stepped, so they must be given
        // as the piglin joins.
        run("/execute in minecraft:the_nether run tp @s 0.5 70 0.5");
        run("/summon minecraft:zombified_piglin 0.5 70 8.5");
        Mob piglin = all("minecraft:zombified_piglin").getFirst();
        assertTrue(piglin.hasEffect(MobEffects.STRENGTH) && piglin.hasEffect(MobEffects.SPEED));
    }

    @Test
    void aBatInTheDeepUnderworldBitesAPlayerWithoutTheBatTalisman() {
        run("/execute in deepunderworld:deep_underworld run tp @s 0.5 64 0.5");
        run("/summon minecraft:bat 0.5 65 4.5");
        float health = player.getHealth();
        // Resistance comes off only for this part, so the bites count.
        player.removeEffect(MobEffects.RESISTANCE);
        run("/tick step 100");
        assertTrue(player.getHealth() <= health - 3.0F, "health " + player.getHealth());
        run("/give @s mite-be-2:bat_talisman");
        // Health is read after the talisman is given, so only bites taken while holding it would
        // count, and there must be none.
        health = player.getHealth();
        run("/tick step 100");
        assertEquals(health, player.getHealth());
    }

    @Test
    void aGrizzlyBearHuntsThePlayerATasmanianDevilLetsGoAfter300TicksUnhurt() {
        // Two stone blocks put the player's feet at Y 66.
        run("/setblock 0 64 0 minecraft:stone"); // the player stands on a pillar, out of their reach
        run("/setblock 0 65 0 minecraft:stone");
        run("/tp @s 0.5 66 0.5");
        run("/summon alexsmobs:grizzly_bear 0.5 64 8.5");
        run("/summon alexsmobs:tasmanian_devil 2.5 64 8.5");
        Mob bear = all("alexsmobs:grizzly_bear").getFirst();
        Mob devil = all("alexsmobs:tasmanian_devil").getFirst();
        // Waits up to 300 ticks for the devil to target the player before timing how long it keeps
        // the target.
        ticksUntil(() -> devil.getTarget() == player, 300);
        int ticks = ticksUntil(() -> devil.getTarget() == null, 400);
        // The devil must drop its target after 281 to 300 ticks while the bear still hunts.
        assertTrue(ticks > 280 && ticks <= 300, "dropped after " + ticks);
        assertSame(player, bear.getTarget());
    }

    @Test
    void aCrimsonMosquitoLeavesAndIgnoresTheNetherStarHolder() {
        run("/summon alexsmobs:crimson_mosquito 0.5 64 1.5");
        Mob mosquito = all("alexsmobs:crimson_mosquito").getFirst();
        // The mosquito counts as attached when the player is its vehicle.
        ticksUntil(() -> mosquito.getVehicle() == player, 200);
        assertSame(player, mosquito.getVehicle());
        run("/give @s minecraft:nether_star");
        // Within 100 ticks of the star being given, the mosquito must both dismount and have no
        // target.
        run("/tick step 100");
        assertNull(mosquito.getVehicle());
        assertNull(mosquito.getTarget());
    }

    @Test
    void aSkeletonSeesAndShootsThePlayerThroughLeaves() {
        // A wall of oak leaves at z 3, x -4 to 4 and Y 64 to 67, stands between the player and the
        // skeleton at z 8.5.
        for (int x = -4; x <= 4; x++) {
            for (int y = 64; y <= 67; y++) {
                run("/setblock " + x + " " + y + " 3 minecraft:oak_leaves");
            }
        }
        run("/summon minecraft:skeleton 0.5 64 8.5");
        Mob skeleton = all("minecraft:skeleton").getFirst();
        ticksUntil(() -> skeleton.getTarget() == player, 200);
        assertSame(player, skeleton.getTarget());
        // Resistance comes off after the skeleton has its target, so only its shots in the next 30
        // ticks can hurt the player.
        player.removeEffect(MobEffects.RESISTANCE);
        float health = player.getHealth();
        run("/tick step 30");
        assertTrue(player.getHealth() < health, "health " + player.getHealth()); // no arrow stuck in the leaves
        // The 20-block search round the player reaches the leaf wall at z 3.
        assertTrue(server.overworld().getEntitiesOfClass(AbstractArrow.class, player.getBoundingBox().inflate(20.0)).isEmpty());
    }
}
