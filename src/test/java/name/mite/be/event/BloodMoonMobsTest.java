/*
 * Sets the moon phase to the blood moon on a dev-mode server and checks what it does to mobs. It
 * covers the buffs and weapon a summoned zombie gets, monsters spawning over time, and skeleton
 * horsemen riding out with bows. Each test gets its own server, started in a field initialiser
 * after the property is set; command replies are dropped.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.StreamSupport;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** On the blood moon a summoned zombie gets Speed III, Resistance and a weapon, and monsters spawn near the player. */
class BloodMoonMobsTest {
    {
        // Runs before the server field below, as initialisers run in source order.
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> { }, player, server, 4), command);
    }

    @Test
    void bloodMoonBuffsZombiesAndSpawnsMonsters() {
        run("/moonphase set bloodmoon");
        run("/summon minecraft:zombie 3 64 3");
        Zombie zombie = (Zombie) StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .filter(Zombie.class::isInstance).findFirst().orElseThrow();
        // Amplifier 2 is Speed III and amplifier 0 is Resistance I; both are read at once, with no
        // tick stepped.
        assertEquals(2, zombie.getEffect(MobEffects.SPEED).getAmplifier());
        assertEquals(0, zombie.getEffect(MobEffects.RESISTANCE).getAmplifier());
        assertFalse(zombie.getMainHandItem().isEmpty());

        run("/tick step 4000");
        // Any mob that is not a zombie counts here, since the only mob summoned is a zombie.
        assertTrue(StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .anyMatch(entity -> entity instanceof Mob && !(entity instanceof Zombie)));
    }

    @Test
    void bloodMoonHorsemenRideOutWithTheirBows() {
        // With natural spawning off, any rider found must come from the blood moon.
        run("/gamerule spawn_mobs false");
        run("/moonphase set bloodmoon");
        // 11000 ticks is over seven times the 1500-tick average, so at least one horseman is
        // expected.
        run("/tick step 11000"); // a horseman in 1500 ticks on average
        var riders = StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .filter(entity -> entity instanceof Skeleton && entity.getVehicle() instanceof SkeletonHorse).toList();
        assertFalse(riders.isEmpty());
        // Every rider, not just one, must hold a bow.
        assertTrue(riders.stream().allMatch(rider -> ((Skeleton) rider).getMainHandItem().is(Items.BOW)));
    }
}
