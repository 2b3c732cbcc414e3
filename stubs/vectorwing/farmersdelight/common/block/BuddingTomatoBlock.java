// Stand-in for Farmer's Delight, written from this mod's calls: the budding tomato, a crop whose growth this mod's mixins change.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.level.Level;

public class BuddingTomatoBlock extends BuddingBushBlock {
    public BuddingTomatoBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected int getBonemealAgeIncrease(Level level) {
        return super.getBonemealAgeIncrease(level);
    }
}
