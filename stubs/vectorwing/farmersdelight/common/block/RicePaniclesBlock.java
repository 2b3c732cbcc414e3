// Stand-in for Farmer's Delight, written from this mod's calls: the rice panicles, a crop whose growth this mod's mixins change.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;

public class RicePaniclesBlock extends CropBlock {
    public RicePaniclesBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected int getBonemealAgeIncrease(Level level) {
        return super.getBonemealAgeIncrease(level);
    }
}
