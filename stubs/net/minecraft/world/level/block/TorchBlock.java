// Stand-in for Minecraft, written from this mod's calls: a standing torch with the particle its flame gives off.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.SimpleParticleType;

public class TorchBlock extends Block {
    /**
     * Decoded torches get a null flame, unlike Minecraft, whose codec reads it.
     */
    public static final MapCodec<TorchBlock> CODEC = simpleCodec(properties -> new TorchBlock(null, properties));

    protected final SimpleParticleType flameParticle;

    public TorchBlock(SimpleParticleType flameParticle, Properties properties) {
        super(properties);
        this.flameParticle = flameParticle;
    }

    public MapCodec<? extends TorchBlock> codec() {
        return CODEC;
    }
}
