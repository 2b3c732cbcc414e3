// Stand-in for Minecraft, written from this mod's calls: a lantern, standing or hanging, maybe in water.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Unlike Minecraft, this stub chooses no hanging or waterlogged state on placement and reports no
 * water.
 */
public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BooleanProperty.create("hanging");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final MapCodec<LanternBlock> CODEC = simpleCodec(LanternBlock::new);

    public LanternBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(HANGING, false).setValue(WATERLOGGED, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HANGING, WATERLOGGED);
    }

    public MapCodec<LanternBlock> codec() {
        return CODEC;
    }
}
