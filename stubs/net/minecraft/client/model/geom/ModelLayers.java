// Stand-in for Minecraft's client, written from this mod's calls: the game's model layers (those the renderers here
// bake), and the definition of every known layer, to which mods add theirs.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.resources.Identifier;

/**
 * Registers each listed layer under the default namespace (layer "main" unless named) with its
 * definition, throws on a duplicate location, and bakes from that map. In this stub a definition
 * holds only a scale, so baking gives a part with that scale, not Minecraft's tree of cubes built
 * from a mesh.
 */
public final class ModelLayers {
    private static final Map<ModelLayerLocation, LayerDefinition> DEFINITIONS = new HashMap<>();

    public static final ModelLayerLocation CAVE_SPIDER = register("cave_spider", SpiderModel.createSpiderBodyLayer().apply(MeshTransformer.scaling(0.7F)));
    public static final ModelLayerLocation COW = register("cow", new LayerDefinition(1.0F));
    public static final ModelLayerLocation CREEPER = register("creeper", new LayerDefinition(1.0F));
    public static final ModelLayerLocation ELYTRA = register("elytra", new LayerDefinition(1.0F));
    public static final ModelLayerLocation IRON_GOLEM = register("iron_golem", new LayerDefinition(1.0F));
    public static final ModelLayerLocation PIGLIN_BRUTE = register("piglin_brute", new LayerDefinition(1.0F));
    public static final ModelLayerLocation PLAYER = register("player", new LayerDefinition(1.0F));
    public static final ModelLayerLocation SKELETON = register("skeleton", new LayerDefinition(1.0F));
    public static final ModelLayerLocation SLIME = register("slime", new LayerDefinition(1.0F));
    public static final ModelLayerLocation SLIME_OUTER = register("slime", "outer", new LayerDefinition(1.0F));
    public static final ModelLayerLocation SPIDER = register("spider", SpiderModel.createSpiderBodyLayer());
    public static final ModelLayerLocation WITHER_SKELETON = register("wither_skeleton", new LayerDefinition(1.0F));
    public static final ModelLayerLocation WOLF = register("wolf", new LayerDefinition(1.0F));
    public static final ModelLayerLocation ZOMBIE = register("zombie", new LayerDefinition(1.0F));

    private ModelLayers() {
    }

    private static ModelLayerLocation register(String model, LayerDefinition definition) {
        return register(model, "main", definition);
    }

    private static ModelLayerLocation register(String model, String layer, LayerDefinition definition) {
        ModelLayerLocation location = new ModelLayerLocation(Identifier.withDefaultNamespace(model), layer);
        define(location, definition);
        return location;
    }

    public static void define(ModelLayerLocation location, LayerDefinition definition) {
        if (DEFINITIONS.putIfAbsent(location, definition) != null) {
            throw new IllegalStateException("Duplicate registration for " + location);
        }
    }

    /** Bakes the layer from its definition. */
    public static ModelPart bake(ModelLayerLocation location) {
        LayerDefinition definition = DEFINITIONS.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return new ModelPart(location, definition.scale());
    }
}
