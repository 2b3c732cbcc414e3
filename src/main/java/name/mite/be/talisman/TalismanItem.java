/*
 * An item tied to one TalismanType. Its tooltip starts with that type's effect line and a note on
 * where the talisman works, followed by the standard item tooltip. The CORRUPTED type shows two
 * styled filler lines instead.
 */
package name.mite.be.talisman;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class TalismanItem extends Item {
    private final TalismanType type;

    public TalismanItem(TalismanType type, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    public TalismanType type() {
        return type;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display, Consumer<Component> output, TooltipFlag tooltipFlag) {
        appendTalismanLines(type, output);
        // The talisman lines are added before the inherited tooltip, so they appear first.
        super.appendHoverText(stack, context, display, output, tooltipFlag);
    }

    /**
     * Takes only the type, so the same lines can be built without an item instance.
     */
    public static void appendTalismanLines(TalismanType type, Consumer<Component> output) {
        if (type == TalismanType.CORRUPTED) {
            output.accept(Component.literal("xXxXxXxXxXxXxXxX").withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.OBFUSCATED));
            output.accept(Component.literal("xXxXxXxXxXx").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.OBFUSCATED));
            // Returning early means the corrupted type gets neither its empty effect text nor the
            // location line.
            return;
        }
        output.accept(Component.literal(type.effect()).withStyle(ChatFormatting.BLUE));
        output.accept(Component.literal("Active in your inventory or a Talisman Bag").withStyle(ChatFormatting.GRAY));
    }
}
