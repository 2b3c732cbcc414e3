// Stand-in for Minecraft's client, written from this mod's calls: the screen of a menu. It records its background,
// title, the stacks in its slots and the tooltip of the hovered slot's stack; the mouse wheel over a bundle selects in it.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.BundleMouseActions;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * Screen of a menu that records its non-empty slots, the carried stack and the hovered stack's
 * tooltip lines as text, where Minecraft draws the items and the tooltip; the hovered slot is set
 * only by hover, not found from the mouse position as in the game.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int imageWidth;
    protected int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelX = 8;
    protected int inventoryLabelY;
    protected Slot hoveredSlot;
    private BundleMouseActions bundleMouseActions;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        this(menu, inventory, title, 176, 166);
    }

    public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = Component.translatable("container.inventory");
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
        bundleMouseActions = new BundleMouseActions(minecraft);
    }

    /** The mouse over a slot of the menu. */
    public void hover(int slot) {
        hoveredSlot = menu.getSlot(slot);
    }

    /** The mouse wheel turned: over a slot whose stack a mouse action matches, that action takes it. */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return hoveredSlot != null && hoveredSlot.hasItem() && bundleMouseActions.matches(hoveredSlot)
                && bundleMouseActions.onMouseScrolled(scrollX, scrollY, hoveredSlot.index, hoveredSlot.getItem());
    }

    public abstract void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        graphics.text(font, title.getString(), leftPos + titleLabelX, topPos + titleLabelY, 0xFF404040, false);
        graphics.text(font, playerInventoryTitle.getString(), leftPos + inventoryLabelX, topPos + inventoryLabelY, 0xFF404040, false);
        for (int i = 0; i < menu.slots.size(); i++) {
            ItemStack stack = menu.getSlot(i).getItem();
            if (!stack.isEmpty()) {
                graphics.record("slot " + i + ": " + stack);
            }
        }
        if (!menu.getCarried().isEmpty()) {
            graphics.record("cursor: " + menu.getCarried());
        }
        if (hoveredSlot != null && hoveredSlot.hasItem()) {
            hoveredSlot.getItem().getTooltipLines(new Item.TooltipContext() {}, minecraft.player, TooltipFlag.NORMAL)
                    .forEach(line -> graphics.record("tooltip " + line.getString()));
        }
    }
}
