package name.mite.be.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

/**
 * Extra tooltip lines per item, appended at the end of the item's hover text
 * (ItemDescriptionTooltipMixin). Filled once the items are registered.
 */
public final class ItemDescriptions {
	/**
	 * One entry per item. Describing an item again replaces its lines rather than adding to them.
	 */
	public static final Map<Item, List<Component>> DESCRIPTIONS = new HashMap<>();

	private ItemDescriptions() {}

	public static void initialize() {
		// DiamondKnifeLeafInstaBreakMixin: the diamond knife breaks leaves instantly.
		describe(ModItems.DIAMOND_KNIFE, "Breaks leaves instantly");
	}

	private static void describe(Item item, String... lines) {
		// Every line is grey, and Stream.toList makes the stored list unmodifiable.
		DESCRIPTIONS.put(item, java.util.Arrays.stream(lines)
			.<Component>map(line -> Component.literal(line).withStyle(ChatFormatting.GRAY))
			.toList());
	}
}
