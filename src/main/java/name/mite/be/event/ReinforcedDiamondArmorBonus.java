package name.mite.be.event;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Reinforced diamond armor's bonus: +10% MOVEMENT_SPEED per matching piece -
 * up to +40% with the full set.
 *
 * Modifiers always sit on the player's attribute, never on the item stack, and
 * are recomputed wholesale whenever any armor slot changes (including the
 * nothing-armored state, which is just "0 pieces matched" producing a removal
 * of any stale modifier left over from previously worn pieces).
 */
public final class ReinforcedDiamondArmorBonus {
    private static final Identifier SPEED_MODIFIER_ID = MiteBe2.id("reinforced_diamond_speed_bonus");

    /**
     * ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount). With 4 pieces that is 0.4, so a
     * 0.1 speed becomes 0.14 when no other modifiers apply.
     */
    private static final double SPEED_PER_PIECE = 0.1;

    private ReinforcedDiamondArmorBonus() {
    }

    public static void initialize() {
        ServerEntityEvents.EQUIPMENT_CHANGE.register((entity, slot, previous, current) -> {
            // All four slots are recounted on any armor change, so which slot changed never
            // matters.
            if (entity instanceof ServerPlayer player && slot.isArmor()) {
                apply(player);
            }
        });
    }

    private static void apply(ServerPlayer player) {
        int pieces = 0;
        // is() compares only the item, so damage and enchantments on the piece do not affect the
        // count.
        pieces += player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.REINFORCED_DIAMOND_HELMET) ? 1 : 0;
        pieces += player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.REINFORCED_DIAMOND_CHESTPLATE) ? 1 : 0;
        pieces += player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.REINFORCED_DIAMOND_LEGGINGS) ? 1 : 0;
        pieces += player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.REINFORCED_DIAMOND_BOOTS) ? 1 : 0;

        applyModifier(player, Attributes.MOVEMENT_SPEED, SPEED_MODIFIER_ID,
                pieces * SPEED_PER_PIECE, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }

    private static void applyModifier(ServerPlayer player, Holder<Attribute> attribute, Identifier modifierId,
                                      double bonus, AttributeModifier.Operation operation) {
        AttributeInstance instance = player.getAttribute(attribute);
        if (instance == null) {
            return; // no registered default attribute container - nothing to modify
        }

        AttributeModifier existing = instance.getModifier(modifierId);
        // Zero pieces removes the modifier rather than keeping one with amount 0.
        if (bonus == 0) {
            if (existing != null) {
                instance.removeModifier(modifierId);
            }
            return;
        }
        // Equal piece counts give the same pieces * 0.1 double, so exact comparison skips
        // re-adding an unchanged bonus.
        if (existing == null || existing.amount() != bonus) {
            instance.removeModifier(modifierId);
            // Transient, so the modifier is not written to the player's save data.
            instance.addTransientModifier(new AttributeModifier(modifierId, bonus, operation));
        }
    }
}
