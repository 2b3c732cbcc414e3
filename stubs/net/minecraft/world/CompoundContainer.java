// Stand-in for Minecraft, written from this mod's calls: two containers seen as one (a double chest).
package net.minecraft.world;

import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Minecraft's CompoundContainer has a contains check that tells whether a container is one of its
 * two halves; this stub lacks it.
 */
public class CompoundContainer implements Container {
    private final Container first;
    private final Container second;

    public CompoundContainer(Container first, Container second) {
        this.first = first;
        this.second = second;
    }

    private Container part(int slot) {
        return slot < first.getContainerSize() ? first : second;
    }

    private int local(int slot) {
        return slot < first.getContainerSize() ? slot : slot - first.getContainerSize();
    }

    @Override
    public int getContainerSize() {
        return first.getContainerSize() + second.getContainerSize();
    }

    @Override
    public boolean isEmpty() {
        return first.isEmpty() && second.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return part(slot).getItem(local(slot));
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        return part(slot).removeItem(local(slot), count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        return part(slot).removeItemNoUpdate(local(slot));
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        part(slot).setItem(local(slot), stack);
    }

    @Override
    public int getMaxStackSize() {
        return first.getMaxStackSize();
    }

    @Override
    public void setChanged() {
        first.setChanged();
        second.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return first.stillValid(player) && second.stillValid(player);
    }

    @Override
    public void startOpen(ContainerUser user) {
        first.startOpen(user);
        second.startOpen(user);
    }

    @Override
    public void stopOpen(ContainerUser user) {
        first.stopOpen(user);
        second.stopOpen(user);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return part(slot).canPlaceItem(local(slot), stack);
    }

    @Override
    public void clearContent() {
        first.clearContent();
        second.clearContent();
    }
}
