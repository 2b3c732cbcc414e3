/*
 * Lowers a server player's armor attribute by 1 for each netherite chestplate or leggings worn.
 * Any armor-slot change recomputes the count. applyModifier keeps at most one modifier under a
 * fixed id and adds, replaces or removes it so its amount matches the current count.
 */
package name.mite.be.event;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;

public final class NetheriteArmorPenalty {
    private static final Identifier ARMOR_MODIFIER_ID = MiteBe2.id("netherite_armor_penalty");
    /**
     * Example: wearing both pieces gives 2 × -1.0 = -2.0 armor.
     */
    private static final double ARMOR_PENALTY_PER_PIECE = -1.0D;

    private NetheriteArmorPenalty() {
    }

    public static void initialize() {
        ServerEntityEvents.EQUIPMENT_CHANGE.register((entity, slot, previous, current) -> {
            if (entity instanceof ServerPlayer player && slot.isArmor()) {
                apply(player);
            }
        });
    }

    private static void apply(ServerPlayer player) {
        int armorPenalizedPieces = 0;
        // Only the chest and legs slots count, so a netherite helmet or boots adds no penalty.
        armorPenalizedPieces += player.getItemBySlot(EquipmentSlot.CHEST).is(Items.NETHERITE_CHESTPLATE) ? 1 : 0;
        armorPenalizedPieces += player.getItemBySlot(EquipmentSlot.LEGS).is(Items.NETHERITE_LEGGINGS) ? 1 : 0;

        applyModifier(player, Attributes.ARMOR, ARMOR_MODIFIER_ID, armorPenalizedPieces * ARMOR_PENALTY_PER_PIECE);
    }

    private static void applyModifier(ServerPlayer player, Holder<Attribute> attribute, Identifier modifierId, double bonus) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return;
        }

        AttributeModifier existing = instance.getModifier(modifierId);
        // A zero amount means no penalty pieces are worn, so any existing modifier is removed
        // instead of being kept at 0.
        if (bonus == 0.0D) {
            if (existing != null) {
                instance.removeModifier(modifierId);
            }
            return;
        }

        // An unchanged amount is left as is. Otherwise the old modifier is removed first, because
        // the instance holds only one modifier per id.
        if (existing == null || existing.amount() != bonus) {
            instance.removeModifier(modifierId);
            // A transient modifier is not written to the player's saved attributes.
            instance.addTransientModifier(new AttributeModifier(modifierId, bonus, AttributeModifier.Operation.ADD_VALUE));
        }
    }
}
