/*
 * A bundle that refuses non-talisman items. When a primary click would bring a non-empty,
 * non-talisman stack together with the bag, it plays the bundle-insert-fail sound and reports the
 * click as handled. Every other click goes to the normal bundle behaviour.
 */
package name.mite.be.talisman;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TalismanBagItem extends BundleItem {
    public TalismanBagItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack bag, Slot slot, ClickAction action, Player player) {
        // other is the stack already in the slot that the bag is clicked onto.
        ItemStack other = slot.getItem();
        if (action == ClickAction.PRIMARY && !other.isEmpty() && !Talismans.isTalisman(other)) {
            player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1.0F, 1.0F);
            // Returning true consumes the click, so the inherited bundle logic never inserts the
            // item.
            return true;
        }
        return super.overrideStackedOnOther(bag, slot, action, player);
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack bag, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carriedItem) {
        if (action == ClickAction.PRIMARY && !other.isEmpty() && !Talismans.isTalisman(other)) {
            player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1.0F, 1.0F);
            return true;
        }
        return super.overrideOtherStackedOnMe(bag, other, slot, action, player, carriedItem);
    }
}
