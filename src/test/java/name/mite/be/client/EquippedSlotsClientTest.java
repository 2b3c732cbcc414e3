/*
 * Inventory screen tests on ClientGameTest: the frames drawn around the extra equipment slots,
 * elytra wings drawn from the elytra slot, and choosing a talisman in the bag with the mouse
 * wheel. Slot numbers passed to "!click" and "!hover" are menu slot indices.
 */
package name.mite.be.client;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** On the client: the inventory screen's slot frames, the slot elytra's wings, the talisman bag's mouse wheel. */
class EquippedSlotsClientTest extends ClientGameTest {
    @Test
    void theInventoryScreenFramesTheBackpackElytraAndTalismanBagSlots() {
        List<String> frame = type("!key key.inventory");
        // The three fills are the frames around the extra slots, and slot 46 holds the starter
        // leather backpack.
        assertTrue(frame.containsAll(List.of("fill 201,80 219,98 #ffffffff", "fill 202,63 218,79 #ff8b8b8b",
                "fill 201,44 218,61 #ff373737", "slot 46: 1 mite-be-2:leather_backpack")), frame::toString);
    }

    @Test
    void thePlayerInTheInventoryScreenWearsTheSlotElytrasWingsOverAChestplate() {
        String wings = "entity minecraft:player: entity_cutout_no_cull minecraft:textures/entity/equipment/wings/elytra.png, model minecraft:elytra#main";
        // With nothing in the elytra slot, the player in the screen is drawn without wings.
        assertFalse(type("!key key.inventory").contains(wings));
        // The shift-click moves the given elytra from slot 36 into its slot; the wings are still
        // drawn after an iron chestplate goes into the chest armour slot.
        assertTrue(type("!key key.inventory", "/give @s minecraft:elytra", "!click 36 shift",
                "/item replace entity @s armor.chest with minecraft:iron_chestplate", "!key key.inventory").contains(wings));
    }

    @Test
    void theWheelOverTheTalismanBagPicksTheTalismanARightClickTakesOut() {
        // The clicks carry the zombie talisman and then the skeleton talisman onto the bag in slot
        // 36; the player then hovers over the bag and scrolls one step.
        type("/give @s mite-be-2:talisman_bag", "/give @s mite-be-2:zombie_talisman", "/give @s mite-be-2:skeleton_talisman",
                "!key key.inventory", "!click 37", "!click 36", "!click 38", "!click 36", "!hover 36", "!scroll 1");
        // After the scroll, a right click on the bag puts the zombie talisman on the cursor.
        assertTrue(type("!click 36 right").contains("cursor: 1 mite-be-2:zombie_talisman"));
    }
}
