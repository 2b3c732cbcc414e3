/*
 * Checks warhammer area mining on a 3x3 stone plane at y 63, spanning x -1 to 1 and z 1 to 3, with
 * 0 63 2 at its centre. The helpers lay that plane, count the stone still standing in it and total
 * the stone items across every inventory slot. Together these show how many blocks broke, how much
 * durability the hammer lost and how many drops reached the player.
 */
package name.mite.be;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.item.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A warhammer breaks the 3x3 plane of the face it mines, one durability a block; sneaking breaks one. */
class HammerAreaMiningMixinTest {
    private final MiningTestWorld world = new MiningTestWorld();

    @AfterEach
    void stop() {
        world.server.stopServer();
    }

    private void stonePlane() {
        for (int x = -1; x <= 1; x++) {
            for (int z = 1; z <= 3; z++) {
                world.place(x, 63, z, Blocks.STONE);
            }
        }
    }

    private int stoneLeft() {
        int count = 0;
        for (int x = -1; x <= 1; x++) {
            for (int z = 1; z <= 3; z++) {
                count += world.blockAt(x, 63, z) == Blocks.STONE ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    void theTopFaceOfAStoneBreaksTheNineAroundIt() {
        stonePlane();
        world.hold(ModItems.IRON_WARHAMMER);

        world.mine("0 63 2");

        ItemStack hammer = world.player.getMainHandItem();
        assertEquals(0, stoneLeft());
        // Nine blocks broken at one durability each give a damage value of 9, and all nine stone
        // drops end up in the inventory.
        assertEquals(9, hammer.getDamageValue());
        assertEquals(9, countInInventory(Blocks.STONE));
    }

    @Test
    void sneakingMinesOneBlock() {
        stonePlane();
        world.hold(ModItems.IRON_WARHAMMER);
        world.player.setShiftKeyDown(true);

        world.mine("0 63 2");

        // With shift held, only the centre block breaks: 8 of the 9 stones remain and the hammer's
        // damage is 1.
        assertEquals(8, stoneLeft());
        assertEquals(1, world.player.getMainHandItem().getDamageValue());
    }

    private int countInInventory(Block block) {
        int count = 0;
        for (int slot = 0; slot < world.player.getInventory().getContainerSize(); slot++) {
            ItemStack stack = world.player.getInventory().getItem(slot);
            count += stack.is(block.asItem()) ? stack.getCount() : 0;
        }
        return count;
    }
}
