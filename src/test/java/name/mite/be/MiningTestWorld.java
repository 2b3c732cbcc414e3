package name.mite.be;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

/** A started game with the player at 0.5 64 0.5, mining with `!break` as the start does. */
class MiningTestWorld {
    final MinecraftServer server = Main.start();
    final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
    /**
     * The level is the player's own level, so blocks placed here are the ones the player mines.
     */
    final ServerLevel level = player.level();

    /** One tick first, so the rules applied each tick (the world's mining speed) are in place. */
    MiningTestWorld() {
        server.tickServer();
    }

    void hold(ItemLike item) {
        // Overwrites the stack in the selected slot.
        player.getInventory().setItem(player.getInventory().getSelectedSlot(), new ItemStack(item));
    }

    void place(int x, int y, int z, Block block) {
        // UPDATE_ALL notifies neighbours and clients, as a block placed in play would.
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState(), Block.UPDATE_ALL);
    }

    Block blockAt(int x, int y, int z) {
        return level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /** Mines the block with `!break x y z [ticks]` and answers the ticks it took. */
    int mine(String coordinatesAndTicks) {
        // Counted in server ticks, since the break advances the server while it mines. A trailing
        // tick count stops mining after that many ticks, and 0 means the block broke in the
        // starting tick.
        int start = server.getTickCount();
        Main.act(server, player, ("break " + coordinatesAndTicks).split(" "));
        return server.getTickCount() - start;
    }
}
