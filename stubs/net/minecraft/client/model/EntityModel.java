// Stand-in for Minecraft's client, written from this mod's calls: an entity's model, from its baked layer.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public class EntityModel<S> {
    private final ModelPart root;

    public EntityModel(ModelPart root) {
        this.root = root;
    }

    public RenderType renderType(Identifier texture) {
        return RenderTypes.entityCutoutNoCull(texture);
    }

    @Override
    public String toString() {
        return "model " + root;
    }
}
