/*
 * Sets epic rarity as a default data component on the eight iron and diamond armor items. The
 * MODIFY callback applies the builder change only to items contained in ANCIENT_ARMOR.
 */
package name.mite.be.event;

import java.util.Set;

import net.fabricmc.fabric.api.item.v1.DefaultItemComponentEvents;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

/**
 * Gives iron and diamond armor the epic rarity.
 */
public final class AncientArmorRarity {
	private static final Set<Item> ANCIENT_ARMOR = Set.of(
			Items.IRON_HELMET,
			Items.IRON_CHESTPLATE,
			Items.IRON_LEGGINGS,
			Items.IRON_BOOTS,
			Items.DIAMOND_HELMET,
			Items.DIAMOND_CHESTPLATE,
			Items.DIAMOND_LEGGINGS,
			Items.DIAMOND_BOOTS);

	private AncientArmorRarity() {
	}

	public static void initialize() {
		DefaultItemComponentEvents.MODIFY.register(context -> {
			context.modify(
					ANCIENT_ARMOR::contains,
					(builder, item) -> builder.set(DataComponents.RARITY, Rarity.EPIC));
		});
	}
}
