// Stand-in for Minecraft, written from this mod's calls: nether wart, a crop of the Nether that the mod counts as one.
package net.minecraft.world.level.block;

public class NetherWartBlock extends Block {
    public NetherWartBlock(Properties properties) {
        super(properties);
    }
}
