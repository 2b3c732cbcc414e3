/*
 * Checks two elemental rules. A stone elemental hit as the player through Main.act must ignore an
 * iron sword but take damage from an iron pickaxe. An obsidian elemental given speed must keep a
 * base movement speed of 0.23 and have no active effects after one tick.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ElementalEntityTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void onlyAPickaxeHurtsIt() {
        game.run("/summon mite-be-2:stone_elemental 0.5 64 2.5");
        ElementalEntity elemental = game.only(ModEntities.STONE_ELEMENTAL);
        // Health is read once, before both attacks. The pickaxe check therefore compares against
        // the spawn value and only holds if the sword left it unchanged.
        float health = elemental.getHealth();

        game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_SWORD));
        Main.act(game.server, game.player, new String[] {"attack", "mite-be-2:stone_elemental"});
        assertEquals(health, elemental.getHealth());

        game.player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_PICKAXE));
        Main.act(game.server, game.player, new String[] {"attack", "mite-be-2:stone_elemental"});
        assertTrue(elemental.getHealth() < health);
    }

    @Test
    void takesNoSpeedAndWalksAtZombieSpeedFromItsFirstTick() {
        game.run("/summon mite-be-2:obsidian_elemental 0.5 64 12.5");
        ElementalEntity elemental = game.only(ModEntities.OBSIDIAN_ELEMENTAL);
        game.run("/effect give @e[type=mite-be-2:obsidian_elemental] minecraft:speed 30");
        // A single tick is enough here, so the effect must be stripped and the base speed set on
        // the elemental's first tick, not later.
        game.run("/tick step 1");
        assertEquals(0.23, elemental.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        assertTrue(elemental.getActiveEffects().isEmpty());
    }
}
