/*
 * Fixed XP points per mined item; Map.of makes the table immutable, and get returns null for
 * unlisted items.
 */
package name.mite.be.event;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class OreXpValues
{
	public static final Map<Item, Integer> XP_POINTS = Map.of(
		Items.DIAMOND, 200,
		Items.REDSTONE, 15,
		Items.LAPIS_LAZULI, 10,
		Items.EMERALD, 40,
		Items.QUARTZ, 40,
		Items.AMETHYST_SHARD, 50
	);

	private OreXpValues() {}

}
