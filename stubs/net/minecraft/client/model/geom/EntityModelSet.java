// Stand-in for Minecraft's client, written from this mod's calls: bakes model layers.
package net.minecraft.client.model.geom;

public class EntityModelSet {
    public ModelPart bakeLayer(ModelLayerLocation location) {
        return ModelLayers.bake(location);
    }
}
