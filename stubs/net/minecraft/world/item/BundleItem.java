// Stand-in for Minecraft, written from this mod's calls: a bundle takes stacks in when clicked onto them or when they
// are clicked onto it (left button), and gives its selected or top stack out to an empty slot or cursor (right button).
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.BundleContents;

public class BundleItem extends Item {
    public BundleItem(Item.Properties properties) {
        super(properties);
    }

    /** How many stacks the bundle shows, each one the mouse wheel can select. */
    public static int getNumberOfItemsToShow(ItemStack bag) {
        return bag.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).size();
    }

    public static int getSelectedItem(ItemStack bag) {
        return bag.getOrDefault(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY).getSelectedItem();
    }

    public static void toggleSelectedItem(ItemStack bag, int index) {
        BundleContents contents = bag.get(DataComponents.BUNDLE_CONTENTS);
        if (contents != null) {
            BundleContents.Mutable changed = new BundleContents.Mutable(contents);
            changed.toggleSelectedItem(index);
            bag.set(DataComponents.BUNDLE_CONTENTS, changed.toImmutable());
        }
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack bag, Slot slot, ClickAction action, Player player) {
        BundleContents contents = bag.get(DataComponents.BUNDLE_CONTENTS);
        if (contents == null) {
            return false;
        }
        ItemStack other = slot.getItem();
        BundleContents.Mutable changed = new BundleContents.Mutable(contents);
        // Minecraft takes the stack out through the slot, which may refuse the take, and then
        // broadcasts the menu's changes; this stub shrinks the slot's stack directly and
        // broadcasts nothing.
        if (action == ClickAction.PRIMARY && !other.isEmpty()) {
            if (changed.tryInsert(other) > 0) {
                slot.set(other.isEmpty() ? ItemStack.EMPTY : other);
                player.playSound(SoundEvents.BUNDLE_INSERT, 0.8F, 1.0F);
            } else {
                player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1.0F, 1.0F);
            }
        } else if (action == ClickAction.SECONDARY && other.isEmpty()) {
            ItemStack out = changed.removeOne();
            if (out != null) {
                ItemStack rest = slot.safeInsert(out, out.getCount());
                changed.tryInsert(rest);
                // Minecraft plays this sound only when the slot took the whole stack; this stub
                // plays it whenever a stack came out.
                player.playSound(SoundEvents.BUNDLE_REMOVE_ONE, 0.8F, 1.0F);
            }
        } else {
            return false;
        }
        bag.set(DataComponents.BUNDLE_CONTENTS, changed.toImmutable());
        return true;
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack bag, ItemStack other, Slot slot, ClickAction action, Player player,
                                            SlotAccess carriedItem) {
        BundleContents contents = bag.get(DataComponents.BUNDLE_CONTENTS);
        if (contents == null) {
            return false;
        }
        BundleContents.Mutable changed = new BundleContents.Mutable(contents);
        // Minecraft checks slot.allowModification(player) before inserting or removing here; this
        // stub never checks.
        if (action == ClickAction.PRIMARY && !other.isEmpty()) {
            if (changed.tryInsert(other) > 0) {
                carriedItem.set(other.isEmpty() ? ItemStack.EMPTY : other);
                player.playSound(SoundEvents.BUNDLE_INSERT, 0.8F, 1.0F);
            } else {
                player.playSound(SoundEvents.BUNDLE_INSERT_FAIL, 1.0F, 1.0F);
            }
        } else if (action == ClickAction.SECONDARY && other.isEmpty()) {
            ItemStack out = changed.removeOne();
            if (out != null) {
                carriedItem.set(out);
                player.playSound(SoundEvents.BUNDLE_REMOVE_ONE, 0.8F, 1.0F);
            }
        } else {
            return false;
        }
        bag.set(DataComponents.BUNDLE_CONTENTS, changed.toImmutable());
        return true;
    }
}
