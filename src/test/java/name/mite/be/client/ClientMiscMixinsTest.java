/*
 * Tests on ClientGameTest for the mining crack's fade, two block screens, the advancements
 * screen's tabs, the recipe book, the crash report, and the sky, fog and sun. Each test boots the
 * dev-mode game through the inherited fields and types lines into it: lines starting with "!" are
 * player actions and the rest are the player's commands. Each test then checks the text lines of
 * the frame drawn after the last typed line. Game state carries over from one type call to the
 * next within a test, so each assertion depends on the steps before it.
 */
package name.mite.be.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.CrashReport;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

import org.junit.jupiter.api.Test;

/** The client's mining crack, advancement tabs, recipe book, crash report, sun, sky and fog; the smithing and brewing screens. */
class ClientMiscMixinsTest extends ClientGameTest {
    @Test
    void theCrackOfABlockLeftHalfMinedFadesAndMiningResumesFromIt() {
        // a third of the grass block mined (stage 3) fades over 40 ticks; 9 ticks on, a quarter is left, which mining
        // again starts from
        assertTrue(type("!break 1 63 0 30", "/tick step 1").contains("crack minecraft:block/destroy_stage_3 at 1 63 0"));
        // Mining the neighbouring block for nine ticks lets the fade at 1 63 0 keep running, so
        // that crack is drawn at stage 2 while the player is busy elsewhere.
        assertTrue(type("!break 2 63 0 9").contains("crack minecraft:block/destroy_stage_2 at 1 63 0"));
        // One more tick of mining at 1 63 0 starts from the faded progress, not from zero, so the
        // crack is still drawn at stage 2.
        assertTrue(type("!break 1 63 0 1", "/tick step 1").contains("crack minecraft:block/destroy_stage_2 at 1 63 0"));
        // Forty ticks with no mining let the resumed crack fade out, so the frame has no crack
        // line left.
        assertFalse(type("/tick step 40").stream().anyMatch(line -> line.startsWith("crack")));
        // the client mines with the tool the server holds selected, the pickaxe in the second slot
        assertTrue(type("/give @s minecraft:dirt", "/give @s minecraft:iron_pickaxe", "!slot 2", "/setblock 1 64 0 minecraft:stone",
                "!break 1 64 0 30", "/tick step 1").contains("crack minecraft:block/destroy_stage_5 at 1 64 0"));
    }

    /**
     * The same position is reused for both blocks; /setblock replaces the smithing table with the
     * brewing stand.
     */
    @Test
    void theSmithingTableAndTheBrewingStandOpenTheirScreens() {
        assertTrue(type("/setblock 1 64 0 minecraft:smithing_table", "!useon 1 64 0").containsAll(
                List.of("sprite minecraft:textures/gui/container/smithing.png", "text Upgrade Gear")));
        // "!close" shuts the smithing screen first, so using the brewing stand opens its own
        // screen.
        assertTrue(type("!close", "/setblock 1 64 0 minecraft:brewing_stand", "!useon 1 64 0").containsAll(
                List.of("sprite minecraft:textures/gui/container/brewing_stand.png", "text Brewing Stand")));
    }

    @Test
    void theModsAdvancementTabComesFirstAndIsSelectedEachTimeTheScreenOpens() {
        List<String> frame = type("!key L");
        // The frame drawn after the advancements key ends with the flint hatchet and grass block
        // icons followed by the mod's tab title, which shows the mod's tab comes first and is the
        // selected one.
        assertEquals(List.of("item 1 mite-be-2:flint_hatchet", "item 1 minecraft:grass_block", "text MiTE: Break Everything"),
                frame.subList(frame.size() - 3, frame.size()));
        // Selecting tab 1 switches the screen to the vanilla "Minecraft" tab.
        assertTrue(type("!tab 1").contains("text Minecraft"));
        // After closing and reopening, the mod's title is drawn again, so a choice of another tab
        // is not kept from one opening to the next.
        assertTrue(type("!close", "!key L").contains("text MiTE: Break Everything"));
    }

    @Test
    void theRecipeBookHidesRecipesAboveTheOpenWorkbenchsTier() {
        // shears and the iron pickaxe are iron-tier results; the pickaxe's 3x3 pattern never fits the inventory's grid
        List<String> inventory = type("!key E");
        // The inventory's own grid lists the ender eye but leaves out the iron-tier shears.
        assertTrue(inventory.contains("item 1 minecraft:ender_eye") && !inventory.contains("item 1 minecraft:shears"));
        List<String> copper = type("!key E", "/setblock 1 64 1 mite-be-2:copper_workbench", "!useon 1 64 1");
        // An open copper workbench still lists the ender eye and still hides the iron pickaxe.
        assertTrue(copper.contains("item 1 minecraft:ender_eye") && !copper.contains("item 1 minecraft:iron_pickaxe"));
        List<String> iron = type("!close", "/setblock 1 64 1 mite-be-2:iron_workbench", "!useon 1 64 1");
        // With the iron workbench open, both iron-tier results are listed.
        assertTrue(iron.containsAll(List.of("item 1 minecraft:shears", "item 1 minecraft:iron_pickaxe")));
    }

    @Test
    void handbooksCrashDetailIsLeftOutWhileTheGuiIsNotMadeYet() {
        CrashReport report = CrashReport.forThrowable(new IllegalStateException("ticking"), "Unexpected error");
        // fillReport adds the client's details to the report; while the GUI exists, the handbook
        // line is present and reports no open screen.
        Minecraft.fillReport(report);
        assertTrue(report.getFriendlyReport().contains("Handbook open screen: none"));
        Gui gui = client.gui;
        client.gui = null; // as while the mods' client entrypoints run, before the game starts
        try {
            CrashReport early = CrashReport.forThrowable(new IllegalStateException("starting"), "Initializing game");
            Minecraft.fillReport(early);
            assertFalse(early.getFriendlyReport().contains("Handbook"));
        } finally {
            // client is the shared Minecraft.getInstance(), so the GUI is put back in finally,
            // even when the assertion fails, leaving the instance as it was for other tests.
            client.gui = gui;
        }
    }

    @Test
    void theSkyAndTheFogDrawTheLevelsEnvironmentAttributes() {
        // Each environment change takes one tick step before the sky and fog lines in the frame
        // show it.
        assertTrue(type("/weatherevents set redfog", "/tick step 1").containsAll(List.of(
                "sky colour #8a0303, light 15 (factor 0.24), moon phase full_moon",
                "fog colour #8a0303 from 0 to 64 blocks, sky to 64, clouds to 64")));
        // Under the blue moon, the light level is 8 and the factor is 0.35, where the red fog gave
        // 15 and 0.24.
        assertTrue(type("/moonphase set bluemoon", "/tick step 1")
                .contains("sky colour #233cbe, light 8 (factor 0.35), moon phase waning_gibbous"));
        // The dead sun's fog runs from 160 to 192 blocks, with clouds to 2048, far wider than the
        // red fog's 0 to 64.
        assertTrue(type("/weatherevents set deadsun", "/tick step 1").containsAll(List.of(
                "sky colour #78a7ff, light 13 (factor 0.35), moon phase third_quarter",
                "fog colour #c5d6ec from 160 to 192 blocks, sky to 192, clouds to 2048")));
    }

    @Test
    void aBlackQuadCoversTheSunDuringADeadSun() {
        // At noon the sun is drawn straight overhead at 0 100 0 and there is no censor line.
        List<String> noon = type("/time set noon");
        assertTrue(noon.contains("sky sun minecraft:textures/environment/sun.png at 0 100 0"));
        assertFalse(noon.stream().anyMatch(line -> line.startsWith("sky Dead sun censor")));
        // During a dead sun the sun is drawn at 97 -23 0, and a quad of four opaque black vertices
        // is drawn at the same spot to cover it.
        assertTrue(type("/weatherevents set deadsun", "/tick step 1").containsAll(List.of(
                "sky sun minecraft:textures/environment/sun.png at 97 -23 0",
                "sky Dead sun censor: minecraft:pipeline/sunrise_sunset, 4 vertices of colour ff000000 at 97 -23 0")));
    }
}
