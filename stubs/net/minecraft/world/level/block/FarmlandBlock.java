// Stand-in for Minecraft, written from this mod's calls: tilled soil that crops are planted on.
package net.minecraft.world.level.block;

public class FarmlandBlock extends Block {
    public FarmlandBlock(Properties properties) {
        super(properties);
    }
}
