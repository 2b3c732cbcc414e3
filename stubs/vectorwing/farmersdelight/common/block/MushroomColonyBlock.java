// Stand-in for Farmer's Delight, written from this mod's calls: a mushroom colony, a crop whose growth this mod's mixins change.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;

public class MushroomColonyBlock extends CropBlock {
    public MushroomColonyBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected int getBonemealAgeIncrease(Level level) {
        return super.getBonemealAgeIncrease(level);
    }
}
