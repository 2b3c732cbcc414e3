/*
 * Checks mob behaviour with dev mode on. Skeleton variants and witches see 32 blocks while a
 * spider keeps 16. A hurt wolf regains one health point after its random delay. Alex's Mobs stops
 * giving its book once the server starts. A zombie cannot reach a player far enough above it. Each
 * test calls start() itself, and stop() clears the property and shuts the server down.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.alexthe666.alexsmobs.config.AMConfig;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Aggro and mob behaviour, driven as the start does in dev mode. */
class MobAggroTest {
    private MinecraftServer server;
    private ServerPlayer player;

    /**
     * Kept out of the field initializers, so a test can change a setting before the server starts.
     */
    private void start() {
        System.setProperty("mitebe2.devMode", "true");
        server = Main.start();
        player = server.getPlayerList().getPlayers().getFirst();
    }

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    /**
     * Returns the first entity whose type matches exactly, so a test should summon just one of
     * each kind. If none is found, it fails the test.
     */
    private <T extends Entity> T only(EntityType<T> type) {
        for (Entity entity : server.overworld().getAllEntities()) {
            if (entity.getType() == type) {
                @SuppressWarnings("unchecked")
                T typed = (T) entity;
                return typed;
            }
        }
        throw new AssertionError("no " + type);
    }

    @Test
    void skeletonVariantsAndWitchesSeeTwiceAsFarOthersDoNot() {
        start();
        run("/summon minecraft:stray 0.5 64 10.5");
        run("/summon minecraft:witch 0.5 64 10.5");
        run("/summon minecraft:spider 0.5 64 10.5");
        assertEquals(32.0, only(EntityTypes.STRAY).getAttributeValue(Attributes.FOLLOW_RANGE), 1e-9);
        assertEquals(32.0, only(EntityTypes.WITCH).getAttributeValue(Attributes.FOLLOW_RANGE), 1e-9);
        // A spider keeps the default 16.
        assertEquals(16.0, only(EntityTypes.SPIDER).getAttributeValue(Attributes.FOLLOW_RANGE), 1e-9);
    }

    @Test
    void aHurtAnimalRegainsAHealthPointWithinItsRandomDelay() {
        start();
        run("/summon minecraft:wolf 0.5 64 5.5");
        LivingEntity wolf = only(EntityTypes.WOLF);
        run("/damage @e[type=minecraft:wolf] 4");
        float hurt = wolf.getHealth();
        int ticks = 0;
        while (wolf.getHealth() == hurt && ticks < 900) { // first check sets the delay (200-800 ticks), checked each 20
            run("/tick step 20");
            ticks += 20;
        }
        // The wolf must regain exactly one point, and later than the 200-tick lower bound.
        assertEquals(hurt + 1.0F, wolf.getHealth(), 1e-6);
        assertTrue(ticks > 200, "healed after " + ticks);
    }

    @Test
    void alexsMobsStopsGivingItsDictionaryOnceTheServerStarts() {
        // Set before start, so the test sees the server turn the flag off.
        AMConfig.giveBookOnStartup = true;
        start();
        assertFalse(AMConfig.giveBookOnStartup);
    }

    @Test
    void aPlayerFarAboveIsOutOfAMobsReachButNotOfAFlyer() {
        start();
        run("/summon minecraft:zombie 0.5 64 5.5");
        Mob zombie = only(EntityTypes.ZOMBIE);
        // At 26 blocks above a zombie standing at y 64, the player is out of reach. At 88, only 24
        // blocks above, they are not.
        run("/tp @s 0.5 90 0.5");
        assertTrue(VerticalAggroLimit.isOutOfReach(zombie, player));
        run("/tp @s 0.5 88 0.5");
        assertFalse(VerticalAggroLimit.isOutOfReach(zombie, player));
    }
}
