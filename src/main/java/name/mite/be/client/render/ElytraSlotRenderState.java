package name.mite.be.client.render;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

/**
 * Render-state view of an elytra worn outside the chest slot.
 */
public interface ElytraSlotRenderState {

	/**
	 * Must not return null, since wingsSource calls isEmpty on the result.
	 */
	ItemStack mitebe2$getSlotElytra();

	void mitebe2$setSlotElytra(ItemStack elytra);

	/**
	 * The stack the wings render from: the chest itself when it is a
	 * glider, otherwise the slot elytra this state carries, falling back
	 * to the chest when there is none.
	 */
	static ItemStack wingsSource(Object state, ItemStack chest) {
		// A gliding chest item always wins over the slot elytra.
		if (!chest.isEmpty() && chest.has(DataComponents.GLIDER)) {
			return chest;
		}
		// States without this interface simply get the chest back.
		if (state instanceof ElytraSlotRenderState slot) {
			ItemStack elytra = slot.mitebe2$getSlotElytra();
			if (!elytra.isEmpty()) {
				return elytra;
			}
		}
		return chest;
	}
}
