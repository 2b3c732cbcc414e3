// Stand-in for Minecraft's client, written from this mod's calls: a change made to a mesh.
package net.minecraft.client.model.geom.builders;

@FunctionalInterface
public interface MeshTransformer {
    LayerDefinition apply(LayerDefinition definition);

    static MeshTransformer scaling(float scale) {
        return definition -> new LayerDefinition(definition.scale() * scale);
    }
}
