package name.mite.be.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import name.mite.be.client.render.ElytraSlotRenderState;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** N2, N4, N5 on the client: the inventory screen's slot frames, the wings' source, the talisman bag's mouse wheel. */
class EquippedSlotsClientTest extends ClientGameTest {
    @Test
    void theInventoryScreenFramesTheBackpackElytraAndTalismanBagSlots() {
        List<String> frame = type("!key key.inventory");
        assertTrue(frame.containsAll(List.of("fill 201,80 219,98 #ffffffff", "fill 202,63 218,79 #ff8b8b8b",
                "fill 201,44 218,61 #ff373737", "slot 46: 1 mite-be-2:leather_backpack")), frame::toString);
    }

    @Test
    void aHumanoidsWingsComeFromTheSlotElytraUnlessTheChestGlides() {
        type("/summon mite-be-2:ghoul 3 64 0");
        Entity zombie = null;
        for (Entity entity : server.overworld().getAllEntities()) {
            zombie = entity != player ? entity : zombie;
        }
        ElytraSlotRenderState state = (ElytraSlotRenderState) EntityRenderers.getRenderer(zombie).createRenderState(zombie, 1.0F);
        ItemStack slotElytra = new ItemStack(Items.ELYTRA);
        state.mitebe2$setSlotElytra(slotElytra);
        ItemStack chestElytra = new ItemStack(Items.ELYTRA);
        assertEquals(slotElytra, ElytraSlotRenderState.wingsSource(state, new ItemStack(Items.IRON_CHESTPLATE)));
        assertEquals(chestElytra, ElytraSlotRenderState.wingsSource(state, chestElytra));
    }

    @Test
    void theWheelOverTheTalismanBagPicksTheTalismanARightClickTakesOut() {
        type("/give @s mite-be-2:talisman_bag", "/give @s mite-be-2:zombie_talisman", "/give @s mite-be-2:skeleton_talisman",
                "!key key.inventory", "!click 37", "!click 36", "!click 38", "!click 36", "!hover 36", "!scroll 1");
        assertTrue(type("!click 36 right").contains("cursor: 1 mite-be-2:zombie_talisman"));
    }
}
