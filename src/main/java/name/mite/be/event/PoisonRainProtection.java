/*
 * Counts how many of an entity's four armor slots hold a protected piece and turns that count into
 * a poison interval. A piece counts if it is in the homeostatic radiation_protected_armor tag, or
 * if it carries homeostatic armor custom data containing a radiation_protection key.
 */
package name.mite.be.event;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class PoisonRainProtection
{
	private static final Identifier HOMEOSTATIC_ARMOR_COMPONENT_ID = Identifier.fromNamespaceAndPath("homeostatic", "armor");
	private static final TagKey<Item> RADIATION_PROTECTED_ARMOR = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("homeostatic", "radiation_protected_armor"));
	private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
	/**
	 * Indexed by protected-piece count: 0 pieces gives 100 ticks and 4 gives 600, so more
	 * protection means a longer gap.
	 */
	private static final int[] INTERVAL_TICKS_BY_PIECES = {100, 200, 300, 400, 600};

	private PoisonRainProtection() {}

	public static boolean isProtected(ItemStack stack)
	{
		if (stack.isEmpty()) return false;
		if (stack.is(RADIATION_PROTECTED_ARMOR)) return true;

		// armor upgraded through the Homeostatic component, when that mod is present
		DataComponentType<CustomData> type = armorComponent();
		// If that component type is not registered, only the tag check applies.
		if (type == null) return false;

		CustomData data = stack.get(type);
		// Only the presence of the key matters, not its value.
		return data != null && data.copyTag().contains("radiation_protection");
	}

	public static int protectedPieces(LivingEntity player)
	{
		int count = 0;
		for (EquipmentSlot slot : ARMOR_SLOTS)
		{
			if (isProtected(player.getItemBySlot(slot))) count++;
		}
		return count;
	}

	public static int poisonIntervalTicks(LivingEntity player)
	{
		// Four slots cap the count at 4, the last index of this five-entry table; the Math.min
		// keeps the index in range regardless.
		return INTERVAL_TICKS_BY_PIECES[Math.min(protectedPieces(player), INTERVAL_TICKS_BY_PIECES.length - 1)];
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static DataComponentType<CustomData> armorComponent()
	{
		// Raw cast because the registry holds component types of any value type; this yields null
		// when the homeostatic armor component is absent.
		return (DataComponentType) BuiltInRegistries.DATA_COMPONENT_TYPE.get(HOMEOSTATIC_ARMOR_COMPONENT_ID)
				.map(Holder::value)
				.orElse(null);
	}
}
