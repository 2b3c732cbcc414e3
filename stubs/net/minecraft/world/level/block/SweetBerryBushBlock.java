// Stand-in for Minecraft, written from this mod's calls: only its kind is asked (whether a block is one).
package net.minecraft.world.level.block;

public class SweetBerryBushBlock extends Block {
    public SweetBerryBushBlock(Properties properties) {
        super(properties);
    }
}
