// Stand-in for Minecraft's client, written from this mod's calls: the mouse over a bundle in a screen's slot. It
// matches a slot holding an item of the bundles tag; the wheel turned over it selects the previous or next stack inside,
// which the client tells the server.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;

public class BundleMouseActions {
    private final Minecraft minecraft;

    public BundleMouseActions(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public boolean matches(Slot slot) {
        return slot.getItem().is(ItemTags.BUNDLES);
    }

    public boolean onMouseScrolled(double scrollX, double scrollY, int slotIndex, ItemStack stack) {
        int amount = BundleItem.getNumberOfItemsToShow(stack);
        if (amount == 0) {
            return false;
        }
        int wheel = (int) Math.signum(scrollY == 0.0 ? -scrollX : scrollY);
        int selected = BundleItem.getSelectedItem(stack);
        int next = Math.floorMod(Math.max(-1, selected - wheel), amount);
        if (wheel != 0 && next != selected) {
            // the client's stacks here are the server's, so the server's answer to the packet selects it for both
            minecraft.player.source().connection.handleBundleItemSelected(slotIndex, next);
        }
        return true;
    }
}
