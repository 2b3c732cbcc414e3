/*
 * Checks the attribute modifiers and effects that armour sets add. Each test equips pieces with
 * item replace in a CraftGame session, lets the game run, then reads named modifiers by id or
 * reads the player's effects. wear and amount are shared by the tests, and each test opens its own
 * CraftGame and closes it with try-with-resources.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import name.mite.be.MiteBe2;
import name.mite.be.workbench.CraftGame;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.zombie.Zombie;

import org.junit.jupiter.api.Test;

class ArmorBonusesTest {
    private static void wear(CraftGame game, String set, String... pieces) {
        for (String piece : pieces) {
            // Builds the item id from the set and the slot: mite-be-2:mithril with head gives
            // mite-be-2:mithril_helmet. Any slot other than head, chest or legs maps to boots.
            game.type("/item replace entity @s armor." + piece + " with " + set + "_" + switch (piece) {
                case "head" -> "helmet"; case "chest" -> "chestplate"; case "legs" -> "leggings"; default -> "boots"; });
        }
        // Twenty ticks let the game apply the equipment change before a test reads modifiers.
        game.type("/tick step 20");
    }

    private static double amount(LivingEntity entity, Holder<Attribute> attribute, String id) {
        AttributeModifier modifier = entity.getAttribute(attribute).getModifier(MiteBe2.id(id));
        // An absent modifier counts as 0.0, so a missing bonus reads as zero.
        return modifier == null ? 0.0 : modifier.amount();
    }

    @Test
    void mithrilAndReinforcedDiamondPiecesSpeedThePlayerUpAsTheyAreWornAndTakenOff() {
        try (CraftGame game = new CraftGame()) {
            wear(game, "mite-be-2:mithril", "head", "chest");
            wear(game, "mite-be-2:reinforced_mithril_ii", "feet");
            // Two mithril pieces plus a reinforced mithril II boot give 0.4.
            assertEquals(0.4, amount(game.player, Attributes.MOVEMENT_SPEED, "mithril_speed_bonus"), 1e-9);
            // The reinforced diamond helmet replaces the mithril one, leaving chest and feet as
            // the mithril pieces. The mithril bonus falls to 0.3 while the two reinforced diamond
            // pieces give 0.2.
            wear(game, "mite-be-2:reinforced_diamond", "head", "legs");
            assertEquals(0.3, amount(game.player, Attributes.MOVEMENT_SPEED, "mithril_speed_bonus"), 1e-9);
            assertEquals(0.2, amount(game.player, Attributes.MOVEMENT_SPEED, "reinforced_diamond_speed_bonus"), 1e-9);
        }
    }

    @Test
    void netheriteChestplateAndLeggingsCostAnArmourPointEach() {
        try (CraftGame game = new CraftGame()) {
            wear(game, "minecraft:netherite", "head", "chest", "legs");
            // The helmet costs nothing: the chestplate and the leggings each take one point, for
            // -2.
            assertEquals(-2.0, amount(game.player, Attributes.ARMOR, "netherite_armor_penalty"));
        }
    }

    @Test
    void aNetheriteChestplateTakesBlastProtectionOffExplosionsOnly() {
        try (CraftGame game = new CraftGame()) {
            wear(game, "minecraft:netherite", "chest");
            game.type("/damage @s 5 minecraft:explosion"); // 14 points of protection, 4% each: 2.2 of the 6 health
            assertEquals(3.8F, game.player.getHealth(), 1e-4F);
            // A generic hit of 1 takes a full point, so the chestplate's reduction applies only to
            // explosions.
            game.type("/damage @s 1 minecraft:generic");
            assertEquals(2.8F, game.player.getHealth(), 1e-4F);
        }
    }

    @Test
    void fullNetheriteInTheNetherGivesFireResistanceAndResistance() {
        try (CraftGame game = new CraftGame()) {
            wear(game, "minecraft:netherite", "head", "chest", "legs", "feet");
            // Outside the Nether the full set gives no fire resistance.
            assertNull(game.player.getEffect(MobEffects.FIRE_RESISTANCE));
            game.type("/execute in minecraft:the_nether run tp @s 0 64 0", "/tick step 20");
            assertNotNull(game.player.getEffect(MobEffects.FIRE_RESISTANCE));
            assertNotNull(game.player.getEffect(MobEffects.RESISTANCE));
        }
    }

    @Test
    void fullHardstoneInTheDeepUnderworldGivesResistanceAndShortensMonstersFollowRange() {
        try (CraftGame game = new CraftGame()) {
            game.type("/execute in deepunderworld:deep_underworld run tp @s 0 64 0", "/summon minecraft:zombie 3 64 0");
            wear(game, "mite-be-2:hardstone", "head", "chest", "legs", "feet");
            LivingEntity zombie = null;
            for (Entity entity : game.player.level().getAllEntities()) {
                // Keeps the last zombie seen in the level, which is the one the test summoned at x
                // 3.
                zombie = entity instanceof Zombie found ? found : zombie;
            }
            assertEquals(-0.4, amount(zombie, Attributes.FOLLOW_RANGE, "hardstone_underworld_detection_range"));
            assertNotNull(game.player.getEffect(MobEffects.RESISTANCE));
        }
    }
}
