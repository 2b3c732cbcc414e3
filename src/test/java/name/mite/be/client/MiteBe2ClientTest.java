/*
 * Client tests that start their own dev-mode server and player the same way ClientGameTest does,
 * but whose type returns nothing. Each test calls client.renderFrame() when it needs a frame, or
 * reads client, keybind, tracker and level state directly. The tests cover payloads and options,
 * the HUD and debug keys, crawling, the backpack and moon infuser screens, mob renderers, a
 * spoilage tooltip, the workbench speed tracker, the crack fade, the tint refresh, blood particles
 * and music.
 */
package name.mite.be.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.bloodmod.BloodModAPI;

import name.mite.be.backpack.EquippedBackpackContainer;
import name.mite.be.client.backpack.AncientMetalBackpackScreen;
import name.mite.be.client.mooninfuser.MoonInfuserScreen;
import name.mite.be.entity.ModEntities;
import name.mite.be.event.Crawling;
import name.mite.be.event.DeadSunSchedule;
import name.mite.be.item.ModItems;
import name.mite.be.workbench.WorkbenchTier;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The client as the start runs it: frames, keys, screens, renderers and tooltips. */
class MiteBe2ClientTest {
    /**
     * A new server is started for each test instance and stopped after each test; player is the
     * first player on its list.
     */
    private final MinecraftServer server = start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    private final Minecraft client = Minecraft.getInstance();

    /**
     * The property is set before Main.start so the game starts in dev mode, and stop clears it
     * only after the server has stopped.
     */
    private static MinecraftServer start() {
        System.setProperty("mitebe2.devMode", "true");
        return Main.start();
    }

    @AfterEach
    void stop() {
        server.stopServer();
        System.clearProperty("mitebe2.devMode");
    }

    /**
     * Lines starting with "!" go to Main.act with the rest split on spaces; other lines run as the
     * player's commands.
     */
    private void type(String... lines) {
        for (String line : lines) {
            if (line.startsWith("!")) {
                Main.act(server, player, line.substring(1).split(" "));
            } else {
                server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
            }
        }
    }

    @Test
    void theClientTakesTheServersPayloadsAndMovedTheOverlayKeyToF4() throws Exception {
        // After startup the player has no pending server payloads left, which shows the client
        // took them.
        assertTrue(ServerPlayNetworking.takePending(player).isEmpty());
        assertEquals("key.keyboard.f4", client.options.keyDebugOverlay.saveString());
        // The rebound key is also written to options.txt in the working directory.
        assertTrue(Files.readAllLines(Path.of("options.txt")).contains("key_key.debug.overlay:key.keyboard.f4"));
    }

    @Test
    void theHudShowsHeightDayAndSleepDebtAndF3ExpandsIt() {
        // 48000 ticks is two 24000-tick days, so the HUD reads "Day: 2".
        type("/time set 48000");
        List<String> frame = client.renderFrame();
        assertTrue(frame.containsAll(List.of("text Y: 64", "text Day: 2", "text 0 zZ")), frame::toString);
        assertFalse(frame.contains("text No infection"));
        type("!key F3");
        // F3 adds the extra lines, such as the infection line; a second press removes them.
        assertTrue(client.renderFrame().containsAll(List.of("text 0 N", "text No infection")));
        type("!key F3");
        assertFalse(client.renderFrame().contains("text No infection"));
    }

    @Test
    void theCrawlKeyTogglesCrawlingOnBothSides() {
        // One tick after the crawl key, both the server player and the client player are in the
        // SWIMMING pose.
        type("!key key.mite-be-2.toggle_crawl", "/tick step 1");
        assertTrue(Crawling.isCrawling(player));
        assertEquals(Pose.SWIMMING, player.getPose());
        assertEquals(Pose.SWIMMING, client.player.getPose());
        // Pressing C, then one tick, puts the client player back in the STANDING pose.
        type("!key C", "/tick step 1");
        assertEquals(Pose.STANDING, client.player.getPose());
    }

    @Test
    void f6AndF7ShowOneChartSetAtATime() {
        type("!key F6");
        assertTrue(DebugChartKeybinds.showFpsCharts());
        type("!key F7");
        // Opening the network charts closes the FPS charts, so only one chart set shows at a time.
        assertTrue(DebugChartKeybinds.showNetworkCharts());
        assertFalse(DebugChartKeybinds.showFpsCharts());
        type("!key F7");
        assertFalse(DebugChartKeybinds.showNetworkCharts());
    }

    @Test
    void theDebugScreenAndItsKeysWorkOnlyInDevModeButF3StillExpandsTheHud() {
        // Dev mode is turned off after startup, so these key presses read the property when they
        // happen.
        System.setProperty("mitebe2.devMode", "false");
        type("!key F4", "!key F3+2");
        List<String> frame = client.renderFrame();
        assertTrue(frame.contains("text No infection"));
        // Out of dev mode, neither F4's debug screen nor F3+2's charts draw anything, but F3 still
        // expands the HUD.
        assertFalse(frame.stream().anyMatch(line -> line.startsWith("text XYZ") || line.equals("text 60 FPS")), frame::toString);
        type("!key F6"); // the mod's own chart key still draws the FPS chart
        assertTrue(client.renderFrame().contains("text 60 FPS"));
        // The second F6 hides the FPS chart again before dev mode is turned back on.
        type("!key F6");
        System.setProperty("mitebe2.devMode", "true");
        type("!key F4");
        // The debug screen shows the player at 0.500 / 64.00000 / 0.500.
        assertTrue(client.renderFrame().contains("text XYZ: 0.500 / 64.00000 / 0.500"));
        type("!key F3+2");
        assertTrue(client.renderFrame().contains("text 60 FPS"));
        type("!key F3+2", "!key F4", "!key F3"); // charts, debug screen and expanded HUD off again
    }

    @Test
    void theBackpackKeyOpensTheEquippedBackpacksScreen() {
        type("!key B"); // the starter leather backpack, a backpack menu of one row, in the chest screen
        assertTrue(client.gui.screen() instanceof ContainerScreen);
        assertTrue(client.renderFrame().contains("text Leather Backpack"));
        type("!close");
        EquippedBackpackContainer.set(player, ItemStack.EMPTY); // takes the starter backpack off
        type("!key B");
        // With no backpack equipped, the key opens no screen.
        assertNull(client.gui.screen());
        EquippedBackpackContainer.set(player, new ItemStack(ModItems.ANCIENT_METAL_BACKPACK));
        // Pressing the binding by its id opens the ancient metal backpack in its own screen class,
        // not the chest screen.
        type("!key key.mite-be-2.open_backpack");
        assertTrue(client.gui.screen() instanceof AncientMetalBackpackScreen);
        assertEquals("Ancient Metal Backpack", client.gui.screen().getTitle().getString());
        assertTrue(client.renderFrame().contains("sprite mite-be-2:textures/gui/container/ancient_metal_backpack.png"));
        // The moon infuser opens its own screen when used.
        type("!close", "/setblock 3 64 0 mite-be-2:moon_infuser", "!useon 3 64 0");
        assertTrue(client.gui.screen() instanceof MoonInfuserScreen);
        assertEquals("Moon Infuser", client.gui.screen().getTitle().getString());
    }

    @Test
    void eachModMobIsDrawnByItsRenderer() {
        type("/summon mite-be-2:phase_spider 3 64 3", "/summon mite-be-2:redacted 3 64 5", "/summon mite-be-2:ooze 5 64 3");
        List<String> frame = client.renderFrame();
        // The phase spider is drawn as a glowing eyes layer on the cave spider model scaled by
        // 0.7, and the mob named redacted is drawn as an eight-vertex black text background.
        assertTrue(frame.containsAll(List.of(
                "entity mite-be-2:phase_spider: eyes mite-be-2:textures/entity/mob/phase_spider_glow.png, model minecraft:cave_spider#main x0.7",
                "entity mite-be-2:redacted: text_background, 8 vertices of colour ff000000")), frame::toString);
        // Only the start of the ooze's line is checked, up to the slime model's outer part.
        assertTrue(frame.stream().anyMatch(line -> line.startsWith(
                "entity mite-be-2:ooze: entity_translucent mite-be-2:textures/entity/mob/ooze.png, model minecraft:slime#outer")));
        // The mob named redacted gets no entity_cutout layer.
        assertFalse(frame.stream().anyMatch(line -> line.startsWith("entity mite-be-2:redacted: entity_cutout")));
    }

    @Test
    void hoveringFridgeFoodWithTheKnowledgeTalismanShowsItsSpoilage() {
        // The beef ages for 30000 ticks before the fridge is placed; clicking 54 and then 0
        // carries it into the fridge's first slot, which is then hovered.
        type("/give @s minecraft:beef 4", "/tick step 30000", "/setblock 2 64 0 mite-be-2:fridge", "!useon 2 64 0", "!click 54", "!click 0",
                "!hover 0");
        assertTrue(client.gui.screen() instanceof ContainerScreen);
        // Without the knowledge talisman, hovering shows no spoilage line.
        assertFalse(client.renderFrame().contains("tooltip Spoils: 1/5 days (fridge, 3x)"));
        // After the talisman is given and one tick passes, the tooltip shows spoilage at the
        // fridge's 3x rate.
        type("/give @s mite-be-2:knowledge_book_talisman", "/tick step 1");
        assertTrue(client.renderFrame().contains("tooltip Spoils: 1/5 days (fridge, 3x)"));
    }

    @Test
    void theLastUsedWorkbenchTierGivesItsCraftingSpeedWhileCrafting() {
        type("/setblock 1 64 1 mite-be-2:iron_workbench", "!useon 1 64 1", "/tick step 1");
        // While the iron workbench is open, the client tracker reports the iron tier's bonus.
        assertEquals(WorkbenchTier.IRON.craftingSpeedBonusPercent(), WorkbenchClientTracker.craftingSpeedBonusPercent());
        type("!close", "/tick step 1");
        // One tick after closing, the bonus goes back to 0.
        assertEquals(0.0, WorkbenchClientTracker.craftingSpeedBonusPercent());
    }

    @Test
    void aSavedCrackFadesOverFortyTicks() {
        BlockPos pos = new BlockPos(0, 63, 2);
        MiningProgressFade.save(pos, 0.5F, Blocks.GRASS_BLOCK);
        type("/tick step 20");
        // Halfway through the 40-tick fade, the saved crack on the grass block has dropped to
        // progress 2.
        assertEquals(2, client.level.destroyingBlocks().values().iterator().next().progress());
        type("/tick step 20");
        // After the full 40 ticks, the client level holds no cracks.
        assertTrue(client.level.destroyingBlocks().isEmpty());
    }

    @Test
    void aDeadSunRefreshesTheFoliageTintForASecond() {
        type("/time set " + DeadSunSchedule.nextStartTick(0));
        int clears = client.level.tintCacheClears();
        type("/tick step 30");
        // Over 30 ticks from the dead sun's start, the tint cache is cleared 20 times, once per
        // tick for only the first second.
        assertEquals(clears + 20, client.level.tintCacheClears());
        assertEquals(client.level.getMinSectionY(), client.level.dirtySections()[1]);
    }

    @Test
    void simpleBloodGetsTheElementalsColoursAndAHurtMobSpraysItsOwn() {
        // Blood is registered as DEBRIS with each elemental's own colour.
        assertEquals("DEBRIS 8c8c8c", BloodModAPI.getEntityBlood(ModEntities.STONE_ELEMENTAL).toString());
        assertEquals("DEBRIS c9c1a8", BloodModAPI.getEntityBlood(ModEntities.BIG_BONE_LORD).toString());
        type("/summon mite-be-2:obsidian_golem 2 64 0", "/tick step 1", "!attack mite-be-2:obsidian_golem", "/tick step 1");
        // A hurt obsidian golem sprays debris particles in its own colour.
        assertTrue(client.renderFrame().contains("particle bloodmod:debris, colour 0.15 0.10 0.23 x4"));
    }

    @Test
    void theUnknownLoopsTheEndMusicUntilThePlayerLeavesIt() {
        // The sound log goes to System.out, so output is captured into printed and restored in
        // finally, even when a step fails.
        java.io.PrintStream out = System.out;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            // Two ticks at y -65 in the nether start the end music, and the move back to the
            // overworld stops it.
            type("/execute in minecraft:the_nether run tp @s 0.5 -65 0.5", "/tick step 2",
                    "/execute in minecraft:overworld run tp @s 0.5 64 0.5", "/tick step 1");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Playing sound minecraft:music.end (music)\n"));
        assertTrue(printed.toString().contains("Stopped sound minecraft:music.end (music)\n"));
    }
}
