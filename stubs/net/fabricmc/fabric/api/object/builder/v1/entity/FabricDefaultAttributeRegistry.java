// Stand-in for Fabric API, written from this mod's calls: gives a mod's living entity type its default attributes.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        register(type, builder.build());
    }

    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // Registering twice throws here; Fabric API replaces the first.
        if (DefaultAttributes.hasSupplier(type)) {
            throw new IllegalStateException("Attributes for " + type + " are already registered");
        }
        DefaultAttributes.put(type, supplier);
    }
}
