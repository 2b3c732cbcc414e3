/*
 * Render tests on ClientGameTest that look for parts of the frame by substring through draws. They
 * cover fog shortening the render distance, weather tints on rain, particles, water and grass, and
 * a cow drawn sick. The last test also reads a render state straight from the renderer.
 */
package name.mite.be.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import name.mite.be.attachment.ModAttachments;
import name.mite.be.client.render.SickRenderState;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

/** The client's tints, black sun, fog render distance and sick animals drawn sick. */
class ClientRenderMixinsTest extends ClientGameTest {
    /**
     * A part matches anywhere inside a line, so passing just an entity id finds any line that
     * mentions that entity.
     */
    private static boolean draws(List<String> frame, String part) {
        return frame.stream().anyMatch(line -> line.contains(part));
    }

    @Test
    void aFogSkyCapsTheRenderDistance() {
        // Under a clear sky, a phase spider 150 blocks away is drawn.
        assertTrue(draws(type("/summon mite-be-2:phase_spider 150 64 0", "/tick step 1"), "phase_spider"));
        assertFalse(draws(type("/weatherevents set fullfog", "/tick step 1"), "phase_spider"));
        // While the full fog lasts, the client's effective render distance is 7, which leaves the
        // spider out of the frame.
        assertEquals(7, client.options.getEffectiveRenderDistance());
        // Stopping the weather brings the spider back, so the cap lasts only while the fog is on.
        assertTrue(draws(type("/weatherevents stop", "/tick step 1"), "phase_spider"));
    }

    @Test
    void poisonRainBloodMoonAndDeadSunTintTheRainWaterAndGrass() {
        // The dripping water particle is spawned two blocks above the player, so the frame shows
        // one particle besides the rain to check the tint on.
        List<String> poison = type("/weatherevents set poisonrain", "/particle minecraft:dripping_water ~ ~2 ~", "/tick step 1");
        assertTrue(poison.containsAll(List.of("rain mite-be-2:textures/environment/poison_rain.png",
                "particle minecraft:dripping_water, colour 0.20 1.00 0.20 x1", "particle minecraft:rain, colour 0.20 1.00 0.20 x1")), poison::toString);
        // The weather is stopped before the blood moon is set, so the blood moon's tints are
        // checked without the poison rain; eight tick steps make the rain particle line read x8
        // where one step gave x1.
        List<String> bloodMoon = type("/weatherevents stop", "/moonphase set bloodmoon", "/tick step 8");
        assertTrue(bloodMoon.containsAll(List.of("terrain tints: grass #91bd59, foliage #77ab2f, water #960808",
                "rain mite-be-2:textures/environment/blood_rain.png", "particle minecraft:rain, colour 1.00 0.15 0.15 x8")), bloodMoon::toString);
        assertTrue(draws(type("/weatherevents set deadsun", "/tick step 1"), "grass #967928, foliage #ad8c33, water #3f76e4"));
    }

    @Test
    void aCowOffGrassIsDrawnSickAndOneOnGrassPlain() {
        // With mob spawning off, the only entities are the player and the two cows; the stone at 3
        // 63 0 puts one cow off grass, while the cow at -3 64 0 stands on grass, and 1300 ticks
        // pass before the frame is drawn.
        List<String> frame = type("/gamerule spawn_mobs false", "/setblock 3 63 0 minecraft:stone", "/summon minecraft:cow 3 64 0",
                "/summon minecraft:cow -3 64 0", "/tick step 1300");
        assertTrue(frame.containsAll(List.of("entity minecraft:cow: entity_cutout_no_cull "
                + "mite-be-2:textures/entity/sick/cow/cow_temperate.png, model minecraft:cow#main, tint ff969696",
                "entity minecraft:cow: entity_cutout_no_cull minecraft:textures/entity/cow/cow_temperate.png, model minecraft:cow#main")),
                frame::toString);
        Entity cow = null;
        for (Entity entity : server.overworld().getAllEntities()) {
            // The loop keeps the last entity that is not the player, so it ends on one of the two
            // cows.
            cow = entity != player ? entity : cow;
        }
        cow.setAttached(ModAttachments.SKELETON_VARIANT, true);
        // The cast expects the cow renderer's state to implement SickRenderState; after the
        // skeleton-variant attachment is set, that state reports the variant.
        assertTrue(((SickRenderState) EntityRenderers.getRenderer(cow).createRenderState(cow, 1.0F)).mitebe2$isVariant());
    }
}
