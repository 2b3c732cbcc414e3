// Stand-in for Minecraft's client, written from this mod's calls: the wings of a glider worn on the chest, in the
// wings texture named after the glider.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class WingsLayer<S extends HumanoidRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    private final EntityModel<S> elytraModel;

    public WingsLayer(RenderLayerParent<S, M> renderer, EntityModelSet modelSet) {
        super(renderer);
        elytraModel = new EntityModel<>(modelSet.bakeLayer(ModelLayers.ELYTRA));
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S state, float yRot, float xRot) {
        ItemStack stack = state.chestEquipment;
        if (stack.has(DataComponents.GLIDER)) {
            // The texture comes from the item's registry key here, while the game takes it from
            // the stack's equippable asset and may use the wearer's cape.
            Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
            collector.submitModel(elytraModel, state, poseStack, elytraModel.renderType(Identifier.fromNamespaceAndPath(
                    id.getNamespace(), "textures/entity/equipment/wings/" + id.getPath() + ".png")), lightCoords, 655360, state.outlineColor, null);
        }
    }
}
