/*
 * Adds two boolean marks, sick and variant, to every living entity render state through the
 * SickRenderState interface, so render-state setup can set them and later rendering can read them.
 */
package name.mite.be.client.mixin;

import name.mite.be.client.render.SickRenderState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public abstract class LivingEntityRenderStateSickMixin implements SickRenderState {

    /**
     * Both marks start as false and stay so until their setter is called.
     */
    @Unique
    private boolean mitebe2$sick;

    @Unique
    private boolean mitebe2$variant;

    @Override
    public boolean mitebe2$isSick() {
        return this.mitebe2$sick;
    }

    @Override
    public void mitebe2$setSick(boolean sick) {
        this.mitebe2$sick = sick;
    }

    @Override
    public boolean mitebe2$isVariant() {
        return this.mitebe2$variant;
    }

    @Override
    public void mitebe2$setVariant(boolean variant) {
        this.mitebe2$variant = variant;
    }
}
