// Stand-in for Minecraft, written from this mod's calls: only its kind is asked (whether a block is one).
package net.minecraft.world.level.block;

public class CocoaBlock extends Block {
    public CocoaBlock(Properties properties) {
        super(properties);
    }
}
