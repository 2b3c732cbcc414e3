/*
 * Summons a bone lord in a MobGame world and checks its helmet and Power 3 bow. It then checks
 * that four skeletons tagged as its minions appear once, that no more follow, and that the lord's
 * damage to a minion is refused while the player's is not. The second test walls the lord off and
 * expects no skeletons. game.run returns the command's text reply, which the assertions compare.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.item.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BoneLordEntityTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void callsUpFourSkeletonsOnceWhenASurvivalPlayerIsInSightAndTheFamilyNeverHurtsItself() {
        // The reply text proves the summon succeeded.
        assertEquals("Summoned new Bone Lord", game.run("/summon mite-be-2:bone_lord 0.5 64 8.5"));
        BoneLordEntity lord = game.only(ModEntities.BONE_LORD);
        assertTrue(lord.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.IRON_HELMET));
        // Power is a bow enchantment, so this reads the level on its main-hand weapon.
        assertEquals(3, lord.getMainHandItem().get(DataComponents.ENCHANTMENTS).getLevel(Enchantments.REGISTRY.getOrThrow(Enchantments.POWER)));

        game.run("/tick step 20");
        assertEquals(4, game.all(EntityTypes.SKELETON).size());
        assertEquals("Test passed, count: 4", game.run("/execute if entity @e[type=minecraft:skeleton,tag=mite-be-2.bone_lord_minion]"));
        // 60 more ticks with the player still in sight bring no second wave.
        game.run("/tick step 60");
        assertEquals(4, game.all(EntityTypes.SKELETON).size());

        Skeleton minion = game.all(EntityTypes.SKELETON).getFirst();
        float health = minion.getHealth();
        // Damage with the bone lord as the source is refused outright, so the minion's health
        // stays the same.
        assertEquals("Target is invulnerable to the given damage type", game.run("/damage " + minion.getUUID()
                + " 5 minecraft:mob_attack by @e[type=mite-be-2:bone_lord,limit=1]"));
        assertEquals(health, minion.getHealth());
        // The same 5 damage from the player is applied, so only the family is spared.
        assertEquals("Applied 5.0 damage to Skeleton", game.run("/damage " + minion.getUUID() + " 5 minecraft:mob_attack by @s"));
    }

    @Test
    void aWallBetweenThemKeepsTheSkeletonsAway() {
        // Builds a stone wall 5 wide and 4 high at z 4, from x -2 to 2 and y 64 to 67, between the
        // lord at z 8.5 and the player.
        for (int x = -2; x <= 2; x++) {
            for (int y = 64; y <= 67; y++) {
                game.server.overworld().setBlockAndUpdate(new BlockPos(x, y, 4), Blocks.STONE.defaultBlockState());
            }
        }
        game.run("/summon mite-be-2:bone_lord 0.5 64 8.5");
        game.run("/tick step 40");
        assertEquals(0, game.all(EntityTypes.SKELETON).size());
    }
}
