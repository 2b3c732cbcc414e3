package name.mite.be.mixin;

import java.util.List;
import java.util.function.Consumer;

import name.mite.be.event.PoisonRainProtection;
import name.mite.be.item.HammerTooltips;
import name.mite.be.item.ItemDescriptions;
import name.mite.be.quality.QualityTooltips;
import name.mite.be.talisman.Talismans;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Appends the mod's extra tooltip lines at the end of
 * {@link Item#appendHoverText}: the item's entry in
 * {@link ItemDescriptions}, a Farmer's Delight knife note, quality,
 * hammer and talisman lines, and a poison protection marker.
 */
@Mixin(Item.class)
public abstract class ItemDescriptionTooltipMixin {
	/**
	 * Runs at TAIL, so these lines follow vanilla's own hover text. They are added in this order:
	 * description, knife note, quality, hammer, talisman, poison marker.
	 */
	@Inject(
		method = "appendHoverText",
		at = @At("TAIL")
	)
	private void mitebe2$appendDescription(ItemStack stack, Item.TooltipContext context, TooltipDisplay displayComponent, Consumer<Component> textConsumer, TooltipFlag type, CallbackInfo ci) {
		// The cast is needed because this class is not an Item at compile time.
		Item self = (Item) (Object) this;
		// Items with no entry in DESCRIPTIONS get no description lines.
		List<Component> description = ItemDescriptions.DESCRIPTIONS.get(self);
		if (description != null) {
			description.forEach(textConsumer);
		}

		// Farmer's Delight knives get a note that they can't stand in for
		// MiTE knives in crafting.
		if (mitebe2$isFarmersDelightKnife(self)) {
			// These three lines are fixed English literals, not translation keys.
			textConsumer.accept(Component.literal("Farmer's Delight Knife").withStyle(ChatFormatting.GOLD));
			textConsumer.accept(Component.literal("Used on the Cutting Board and for harvesting").withStyle(ChatFormatting.GRAY));
			textConsumer.accept(Component.literal("Cannot replace MiTE knives in crafting").withStyle(ChatFormatting.GRAY));
		}

		// Quality tier line.
		QualityTooltips.append(stack, textConsumer);

		// Hammer lines.
		HammerTooltips.append(stack, textConsumer);

		// Talisman hint.
		Talismans.appendVanillaTooltip(stack, textConsumer);

		// Equippable items protected against poison rain get a marker line.
		if (stack.has(DataComponents.EQUIPPABLE)
				&& PoisonRainProtection.isProtected(stack)) {
			// The marker needs both the equippable component and protection. A non-equippable
			// stack never shows it.
			textConsumer.accept(Component.literal("Poison Protection")
				.withStyle(ChatFormatting.DARK_GREEN));
		}
	}

	/**
	 * Matches Farmer's Delight's knife item by class name up the class
	 * hierarchy, so subclasses count too and the mod need not be present.
	 */
	private static boolean mitebe2$isFarmersDelightKnife(Item item) {
		// The walk ends after Object, whose superclass is null. Every item that is not a knife
		// walks its whole hierarchy on each tooltip call.
		for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
			if ("vectorwing.farmersdelight.common.item.KnifeItem".equals(type.getName())) {
				return true;
			}
		}
		return false;
	}
}
