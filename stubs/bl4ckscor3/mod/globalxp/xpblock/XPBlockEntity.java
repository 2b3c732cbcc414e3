// Stand-in for Global XP, written from this mod's calls: the XP block's store of experience points.
package bl4ckscor3.mod.globalxp.xpblock;

import bl4ckscor3.mod.globalxp.GlobalXP;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class XPBlockEntity extends BlockEntity {
    private int storedXP;

    public XPBlockEntity(BlockPos pos, BlockState state) {
        super(GlobalXP.xpBlockEntityType, pos, state);
    }

    public int getStoredXP() {
        return storedXP;
    }

    public void addXP(int amount) {
        storedXP += amount;
        setChanged();
    }

    /** Takes up to the given points out of the store and returns how many came out. */
    public int removeXP(int amount) {
        int removed = Math.min(amount, storedXP);
        storedXP -= removed;
        setChanged();
        return removed;
    }
}
