/*
 * Tests the moon events on a server started in-process by Main.start. A blood moon brings rain and
 * thunder, and monsters the player kills drop moon essence. A blue moon clears the rain, and once
 * the dragon dies every night counts as one. The sky attributes read the blue moon and black fog,
 * and the blood_moon namespace's advancement and loot are empty. Each test gets a fresh server and
 * player from the field initializers, and stop undoes the dev-mode property, the dragon marker
 * file and the server.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.StreamSupport;

import name.mite.be.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.storage.LevelResource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The moons' weather, the blood moon's essence, the Blue Moons, the Blood Moon mod's data turned off. */
class MoonWeatherTest {
    {
        // This runs before the server field calls Main.start because instance initializers and
        // field initializers run in textual order, so the world is created in dev mode and accepts
        // the commands below.
        System.setProperty("mitebe2.devMode", "true");
    }

    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final List<String> messages = new ArrayList<>();

    @AfterEach
    void stop() throws IOException {
        System.clearProperty("mitebe2.devMode");
        // The dragon kill in the blue-moon test writes this marker, and a reopened world reads it
        // back; deleting it keeps one test's dragon out of the next.
        Files.deleteIfExists(DragonKillUnlock.MARKER_FILE);
        server.stopServer();
    }

    /**
     * Clearing first means messages holds only this command's feedback, so the tests can index it
     * or compare the whole list.
     */
    private void run(String command) {
        messages.clear();
        // Runs as the player at permission level 4, with each feedback line appended as plain
        // text.
        server.getCommands().performPrefixedCommand(new CommandSourceStack(m -> messages.add(m.getString()), player, server, 4), command);
    }

    /**
     * Counts moon-essence item entities in the overworld with a sequential stream over the entity
     * iterable; drops from earlier kills in the same test stay in the count.
     */
    private long essences() {
        return StreamSupport.stream(server.overworld().getAllEntities().spliterator(), false)
                .filter(e -> e instanceof ItemEntity item && item.getItem().is(ModItems.MOON_ESSENCE)).count();
    }

    @Test
    void aBloodMoonStormsAndMonstersThePlayerKillsDropEssence() {
        run("/moonphase set bloodmoon");
        // One tick lets the blood moon apply its weather before it is read.
        run("/tick step 1");
        assertTrue(server.getWeatherData().isRaining() && server.getWeatherData().isThundering());

        run("/summon minecraft:zombie 3 64 0");
        // The first zombie dies with no attacker named, so the count must stay 0.
        run("/damage @e[type=minecraft:zombie,limit=1] 100");
        assertEquals(0, essences());
        run("/summon minecraft:zombie 3 64 0");
        // The same 100 damage, now credited to the player through "by @s", is what makes the
        // single essence drop.
        run("/damage @e[type=minecraft:zombie,limit=1] 100 minecraft:player by @s");
        assertEquals(1, essences());
    }

    @Test
    void aBlueMoonClearsTheRainAndAfterTheDragonEveryNightIsOne() {
        // Rain is started first so the check below shows the blue moon clearing it, not merely
        // finding clear weather.
        run("/weather rain");
        run("/moonphase set bluemoon");
        run("/tick step 1");
        assertFalse(server.getWeatherData().isRaining());

        run("/time set 13000");
        run("/moonphase");
        // Index 1 is the second feedback line of this one command. At time 13000 the blue moon
        // still reports one hour left.
        assertEquals("Blue Moon: 0 day(s) 1 hour(s) left.", messages.get(1));
        run("/summon minecraft:ender_dragon 0 80 0");
        run("/kill @e[type=minecraft:ender_dragon]");
        run("/moonphase");
        // After the dragon dies, the same query reports the blue moon as happening now.
        assertEquals("Blue Moon is happening right now.", messages.get(1));

        // the world reopened by its folder's name, as quick play does, reads the dragon's marker back
        server.stopServer();
        // The server is reopened from the saved world's folder name; the dragon marker written
        // earlier makes the post-dragon blue moons active again.
        MinecraftServer reopened = Main.start(server.getWorldPath(LevelResource.ROOT).getFileName().toString());
        assertTrue(PostDragonBlueMoons.isActive());
        reopened.stopServer();
        // A name that matches no saved world makes Main.start return null.
        assertNull(Main.start("No World"));
    }

    @Test
    void theSkyLayersReadTheBlueMoonAndTheFog() {
        var sky = server.overworld().environmentAttributes();
        run("/moonphase set bluemoon");
        run("/weatherevents set blackfog");
        run("/tick step 1");
        // All three values are read at the player's position after the single tick: the blue moon
        // sets sky light 8, and the black fog sets the fog end at 64 and this fog colour.
        assertEquals(8.0F, sky.getValue(EnvironmentAttributes.SKY_LIGHT_LEVEL, player.position()));
        assertEquals(64.0F, sky.getValue(EnvironmentAttributes.FOG_END_DISTANCE, player.position()));
        assertEquals(0xFF000000, sky.getValue(EnvironmentAttributes.FOG_COLOR, player.position()));
    }

    @Test
    void theBloodMoonModsEssenceTableAndRiseAdvancementAreGone() {
        assertNull(server.getAdvancements().get(Identifier.fromNamespaceAndPath("blood_moon", "adventure/blood_moon_rise")));
        run("/loot give @s loot blood_moon:gameplay/blood_moon");
        // The whole list is compared, which works only because run cleared it; the table yields
        // nothing.
        assertEquals(List.of("Dropped 0 items from loot table blood_moon:gameplay/blood_moon"), messages);
    }
}
