/*
 * Appends blue tooltip lines describing a stack's special data components: HAMMER_AOE and
 * FIRE_WARD add a line whenever present, while WARPED adds one only when its boolean value is
 * true, treating an absent component as false.
 */
package name.mite.be.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class HammerTooltips {
	private HammerTooltips() {}

	// appends tooltip lines for the special data components present on the stack
	public static void append(ItemStack stack, Consumer<Component> lines) {
		if (stack.has(ModDataComponents.HAMMER_AOE)) {
			lines.accept(Component.literal("Mines in a 3x3 area").withStyle(ChatFormatting.BLUE));
		}
		if (stack.has(ModDataComponents.FIRE_WARD)) {
			lines.accept(Component.literal("Body temperature clamped 14C-37C").withStyle(ChatFormatting.BLUE));
		}
		if (stack.getOrDefault(ModDataComponents.WARPED, false)) {
			lines.accept(Component.literal("Aspect of Warping").withStyle(ChatFormatting.BLUE));
		}
	}
}
