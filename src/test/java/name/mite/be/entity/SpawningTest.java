package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import name.mite.be.event.RavagerSpawnConfig;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The spawning jobs, each from the start's commands. */
class SpawningTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        RavagerSpawnConfig.setBloodMoonRavagersEnabled(false);
        RavagerSpawnConfig.setUnderworldRavagersEnabled(false);
        game.stop();
    }

    @Test
    void oozeNextMakesTheNextMinedStoneReleaseAnOozeAndNeedsAPlayer() {
        List<String> console = new ArrayList<>();
        game.server.getCommands().performPrefixedCommand(
                new CommandSourceStack(m -> console.add(m.getString()), null, game.server, 4), "/oozenext");
        assertEquals(List.of("A player is required to run this command here"), console);

        game.run("/give @s minecraft:iron_pickaxe");
        game.run("/setblock 1 64 0 minecraft:stone");
        assertEquals("The next stone block you mine will release an Ooze.", game.run("/oozenext"));
        Main.act(game.server, game.player, "break 1 64 0".split(" "));
        assertEquals(1.5, game.only(ModEntities.OOZE).getX());
    }

    @Test
    void ravagerConfigFlipsTheFlagsAndUnderworldRavagersAreRemovedUnlessOn() {
        assertEquals("Blood-moon ravagers: OFF, underworld ravagers: OFF", game.run("/ravagerconfig"));
        game.run("/ravagerconfig bloodmoon on");
        game.run("/execute in deepunderworld:deep_underworld run tp @s 0 64 0");
        game.run("/summon minecraft:ravager ~2 ~ ~");
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:ravager]"));
        game.run("/ravagerconfig underworld on");
        assertEquals("Blood-moon ravagers: ON, underworld ravagers: ON", game.run("/ravagerconfig"));
        game.run("/summon minecraft:ravager ~2 ~ ~");
        assertEquals("Test passed, count: 1", game.run("/execute if entity @e[type=minecraft:ravager]"));
    }

    @Test
    void witherRoseOnSoulSandInTheNetherSpawnsThreeWitherSkeletonsEvery400Ticks() {
        game.run("/execute in minecraft:the_nether run tp @s 0 64 0");
        game.run("/setblock 3 63 0 minecraft:soul_sand");
        game.run("/setblock 3 64 0 minecraft:wither_rose");
        game.run("/tick step 399");
        assertEquals("Test failed", game.run("/execute if entity @e[type=minecraft:wither_skeleton]"));
        game.run("/tick step 1");
        assertEquals("Test passed, count: 3", game.run("/execute if entity @e[type=minecraft:wither_skeleton]"));
        game.run("/setblock 3 63 0 minecraft:netherrack");
        game.run("/tick step 400");
        assertEquals("Test passed, count: 3", game.run("/execute if entity @e[type=minecraft:wither_skeleton]"));
    }
}
