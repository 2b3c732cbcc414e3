/*
 * Checks the player's break speed and block reach as the held item changes, and that a bare hand
 * cannot break a block that a pickaxe can. With a bare hand the player breaks at 0.2 speed with
 * 3.0 reach. A flint knife keeps the shorter reach, while an iron shovel gives the full 4.5. Every
 * test starts its own server and stops it afterwards.
 */
package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import name.mite.be.item.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Everyone mines at a fifth of the speed; without a real tool the reach is 1.5 blocks shorter. */
class GlobalMiningSpeedTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private void holdAndTick(ItemLike item) {
        // Null means an empty hand. The item goes in the selected slot, and a tick passes so the
        // attributes follow it.
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), item == null ? ItemStack.EMPTY : new ItemStack(item));
        server.tickServer();
    }

    @Test
    void speedAndReachFollowTheHeldItem() {
        holdAndTick(null);
        assertEquals(0.2, player.getAttributeValue(Attributes.BLOCK_BREAK_SPEED), 1e-9);
        // 4.5 less 1.5 gives 3.0.
        assertEquals(3.0, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);

        holdAndTick(ModItems.FLINT_KNIFE);
        assertEquals(3.0, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);

        holdAndTick(Items.IRON_SHOVEL);
        assertEquals(0.1, player.getAttributeValue(Attributes.BLOCK_BREAK_SPEED), 1e-9);
        assertEquals(4.5, player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 1e-9);
    }

    @Test
    void aBareHandCannotReachWhatAToolReaches() {
        // The dirt at x 4 must survive the bare-handed try and be gone after the pickaxe's, so it
        // sits between the two reaches.
        BlockPos pos = new BlockPos(4, 64, 0);
        player.level().setBlock(pos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_ALL);

        holdAndTick(null);
        Main.act(server, player, "break 4 64 0".split(" "));
        assertEquals(Blocks.DIRT, player.level().getBlockState(pos).getBlock());

        holdAndTick(ModItems.FLINT_PICKAXE);
        Main.act(server, player, "break 4 64 0".split(" "));
        assertEquals(Blocks.AIR, player.level().getBlockState(pos).getBlock());
    }
}
