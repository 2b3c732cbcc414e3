// Stand-in for Minecraft's client, written from this mod's calls: a baked model layer, at its definition's scale.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer, float scale) {
    @Override
    public String toString() {
        return layer + (scale == 1.0F ? "" : " x" + scale);
    }
}
