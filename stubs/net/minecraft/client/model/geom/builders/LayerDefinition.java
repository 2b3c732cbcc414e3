// Stand-in for Minecraft's client, written from this mod's calls: the definition of a model layer's mesh; of the
// mesh, the stand-in keeps its scale.
package net.minecraft.client.model.geom.builders;

public record LayerDefinition(float scale) {
    public LayerDefinition apply(MeshTransformer transformer) {
        return transformer.apply(this);
    }
}
