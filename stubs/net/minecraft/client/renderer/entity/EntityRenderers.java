// Stand-in for Minecraft's client, written from this mod's calls: the renderer registered for each entity type, made
// once from its provider, and the drawing of the entities in view. What a renderer submits is recorded as a line of
// the frame: the entity type, how and with which texture it is drawn, the model layer and the scale of the pose.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;

import org.joml.Vector3f;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRenderer<?, ?>> RENDERERS = new HashMap<>();

    static {
        // Only cows and players get a renderer here; Minecraft registers one per entity type.
        register(EntityTypes.COW, CowRenderer::new);
        register(EntityTypes.PLAYER, AvatarRenderer::new);
    }

    private EntityRenderers() {
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The entity's renderer, made from its type's provider when first needed; null for a type with none. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T, ?> getRenderer(T entity) {
        // Kept once made; Minecraft rebuilds its renderers on every resource reload.
        return (EntityRenderer<T, ?>) RENDERERS.computeIfAbsent(entity.getType(), type -> PROVIDERS.containsKey(type)
                ? PROVIDERS.get(type).create(new EntityRendererProvider.Context()) : null);
    }

    /**
     * Draws every entity but the players within the distance of the viewer, each as the lines it submits; a line that
     * several entities submit alike is drawn once, with how many times (" x3").
     */
    public static void submitAll(ClientLevel level, Entity viewer, double distance, List<String> drawn) {
        List<String> lines = new ArrayList<>();
        for (Entity entity : level.entitiesForRendering()) {
            EntityRenderer<Entity, ?> renderer = getRenderer(entity);
            // All players are skipped; Minecraft skips only the camera's own in first person.
            if (renderer != null && !(entity instanceof Player) && entity.distanceToSqr(viewer) <= distance * distance) {
                submit(renderer, entity, new Recorder(entity.getType() + ":", lines));
            }
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        lines.forEach(line -> counts.merge(line, 1, Integer::sum));
        counts.forEach((line, count) -> drawn.add(count == 1 ? line : line + " x" + count));
    }

    /** Draws one entity, as the inventory screen draws its player. */
    public static void submit(Entity entity, List<String> drawn) {
        submit(getRenderer(entity), entity, new Recorder(entity.getType() + ":", drawn));
    }

    private static <T extends Entity, S extends EntityRenderState> void submit(EntityRenderer<T, S> renderer, T entity, Recorder recorder) {
        // Partial tick is fixed at 1; Minecraft passes the frame's.
        renderer.submit(renderer.createRenderState(entity, 1.0F), new PoseStack(), recorder, new CameraRenderState());
    }

    private record Recorder(String entity, List<String> drawn) implements SubmitNodeCollector {
        @Override
        public SubmitNodeCollector order(int order) {
            return this;
        }

        @Override
        public <S> void submitModel(EntityModel<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                int lightCoords, int overlayCoords, int tintColor, Object sprite, int outlineColor, Object crumblingOverlay) {
            float scale = poseStack.last().pose().getScale(new Vector3f()).x();
            drawn.add("entity " + entity + " " + renderType + ", " + model + (scale == 1.0F ? "" : ", posed x" + scale)
                    + (tintColor == -1 ? "" : ", tint " + String.format("%08x", tintColor)));
        }

        @Override
        public void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
            int[] vertices = new int[1];
            int[] color = new int[1];
            renderer.render(poseStack.last(), new VertexConsumer() {
                @Override
                public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
                    vertices[0]++;
                    return this;
                }

                @Override
                public VertexConsumer setColor(int argb) {
                    color[0] = argb;
                    return this;
                }

                @Override
                public VertexConsumer setLight(int packedLight) {
                    return this;
                }
            });
            drawn.add("entity " + entity + " " + renderType + ", " + vertices[0] + " vertices of colour "
                    + String.format("%08x", color[0]));
        }
    }
}
