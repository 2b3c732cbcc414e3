// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.level.block;

/**
 * Minecraft's fire burns entities standing in it; this stub's does nothing.
 */
public class BaseFireBlock extends Block {
    public BaseFireBlock(Properties properties) {
        super(properties);
    }
}
