// Stand-in for Minecraft, written from this mod's calls: a menu's slots and the stack the player carries on the
// cursor, moved by clicks: pick up or put down (all of it, or half / one with the right button), shift-click across,
// and dragging the carried stack over several slots to share it out.
package net.minecraft.world.inventory;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    /** Drag stages, in the low two bits of the button: start, add a slot, end. */
    public static final int QUICKCRAFT_HEADER_START = 0;
    public static final int QUICKCRAFT_HEADER_CONTINUE = 1;
    public static final int QUICKCRAFT_HEADER_END = 2;
    /** Drag kinds, in the next two bits: share evenly, one each, a full stack each. */
    public static final int QUICKCRAFT_TYPE_CHARITABLE = 0;
    public static final int QUICKCRAFT_TYPE_GREEDY = 1;
    public static final int QUICKCRAFT_TYPE_CLONE = 2;

    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;
    private int quickcraftStatus;
    private int quickcraftType = -1;
    private final Set<Slot> quickcraftSlots = new LinkedHashSet<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /**
     * Shares the numbers with the client's copy of the menu; the stand-in client reads the server's menu itself, so
     * nothing is sent.
     */
    protected DataSlot addDataSlot(DataSlot slot) {
        return slot;
    }

    /**
     * Like addDataSlot, this registers nothing, where the game adds a data slot for each of the
     * data's values.
     */
    protected void addDataSlots(ContainerData data) {
    }

    /** Sends the slots that changed to the client; the stand-in client reads the server's menu itself, so none is sent. */
    public void broadcastChanges() {
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Whether the player is still at the block the menu was opened on, and it is still that block. */
    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.canInteractWithBlock(pos, 4.0), true);
    }

    /** A button of the screen (not a slot) was pressed; true when the menu took it. */
    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    /** One of the menu's containers changed. */
    public void slotsChanged(Container container) {
    }

    /** The menu is closed: what the player carries goes back to the inventory, or to the ground. */
    public void removed(Player player) {
        if (!carried.isEmpty()) {
            if (!player.getInventory().add(carried)) {
                player.drop(carried, false);
            }
            carried = ItemStack.EMPTY;
        }
    }

    public static int getQuickcraftHeader(int button) {
        return button & 3;
    }

    public static int getQuickcraftType(int button) {
        return button >> 2 & 3;
    }

    public static int getQuickcraftMask(int header, int type) {
        return header & 3 | (type & 3) << 2;
    }

    public void clicked(int slotIndex, int button, ClickType clickType, Player player) {
        doClick(slotIndex, button, clickType, player);
    }

    private void doClick(int slotIndex, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_CRAFT) {
            int previous = quickcraftStatus;
            quickcraftStatus = getQuickcraftHeader(button);
            if ((previous != QUICKCRAFT_HEADER_CONTINUE || quickcraftStatus != QUICKCRAFT_HEADER_END) && previous != quickcraftStatus) {
                resetQuickCraft();
            } else if (carried.isEmpty()) {
                resetQuickCraft();
            } else if (quickcraftStatus == QUICKCRAFT_HEADER_START) {
                quickcraftType = getQuickcraftType(button);
                if (quickcraftType <= QUICKCRAFT_TYPE_CLONE && (quickcraftType != QUICKCRAFT_TYPE_CLONE || player.getAbilities().instabuild)) {
                    quickcraftStatus = QUICKCRAFT_HEADER_CONTINUE;
                    quickcraftSlots.clear();
                } else {
                    resetQuickCraft();
                }
            } else if (quickcraftStatus == QUICKCRAFT_HEADER_CONTINUE) {
                Slot slot = slots.get(slotIndex);
                if (canItemQuickReplace(slot, carried, true) && slot.mayPlace(carried)
                        && (quickcraftType == QUICKCRAFT_TYPE_CLONE || carried.getCount() > quickcraftSlots.size())) {
                    quickcraftSlots.add(slot);
                }
            } else if (quickcraftStatus == QUICKCRAFT_HEADER_END) {
                if (quickcraftSlots.size() == 1) {
                    int only = quickcraftSlots.iterator().next().index;
                    int type = quickcraftType;
                    resetQuickCraft();
                    doClick(only, type, ClickType.PICKUP, player);
                    return;
                }
                if (!quickcraftSlots.isEmpty()) {
                    ItemStack source = carried.copy();
                    int left = carried.getCount();
                    for (Slot slot : quickcraftSlots) {
                        if (canItemQuickReplace(slot, carried, true) && slot.mayPlace(carried)
                                && (quickcraftType == QUICKCRAFT_TYPE_CLONE || carried.getCount() >= quickcraftSlots.size())) {
                            int already = slot.hasItem() ? slot.getItem().getCount() : 0;
                            int max = Math.min(source.getMaxStackSize(), slot.getMaxStackSize(source));
                            int count = Math.min(getQuickCraftPlaceCount(quickcraftSlots, quickcraftType, source) + already, max);
                            left -= count - already;
                            slot.setByPlayer(source.copyWithCount(count));
                        }
                    }
                    source.setCount(left);
                    carried = source;
                }
                resetQuickCraft();
            } else {
                resetQuickCraft();
            }
            return;
        }
        if (quickcraftStatus != 0) {
            resetQuickCraft();
            return;
        }
        // Only pickup, drag and shift-click are handled. The game's number-key swap, middle-click
        // clone, throw and double-click gather do nothing in this stub.
        if (clickType == ClickType.PICKUP) {
            boolean primary = button == 0;
            if (slotIndex == SLOT_CLICKED_OUTSIDE) {
                if (!carried.isEmpty()) {
                    player.drop(primary ? carried : carried.split(1), true);
                    if (primary) {
                        carried = ItemStack.EMPTY;
                    }
                }
                return;
            }
            if (slotIndex < 0 || slotIndex >= slots.size()) {
                return;
            }
            Slot slot = slots.get(slotIndex);
            ItemStack held = slot.getItem();
            ClickAction action = primary ? ClickAction.PRIMARY : ClickAction.SECONDARY;
            if (carried.overrideStackedOnOther(slot, action, player)
                    || held.overrideOtherStackedOnMe(carried, slot, action, player, carriedSlotAccess())) {
                slot.setChanged();
                return;
            }
            if (held.isEmpty()) {
                if (!carried.isEmpty()) {
                    carried = slot.safeInsert(carried, primary ? carried.getCount() : 1);
                }
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    int count = primary ? held.getCount() : (held.getCount() + 1) / 2;
                    slot.tryRemove(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
                        carried = taken;
                        slot.onTake(player, taken);
                    });
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameComponents(held, carried)) {
                        carried = slot.safeInsert(carried, primary ? carried.getCount() : 1);
                    } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                        ItemStack taken = held;
                        slot.setByPlayer(carried);
                        carried = taken;
                    }
                }
            }
            slot.setChanged();
        } else if (clickType == ClickType.QUICK_MOVE) {
            if (slotIndex < 0 || slotIndex >= slots.size()) {
                return;
            }
            Slot slot = slots.get(slotIndex);
            if (!slot.mayPickup(player)) {
                return;
            }
            ItemStack moved = quickMoveStack(player, slotIndex);
            while (!moved.isEmpty() && slot.hasItem() && slot.getItem().getItem() == moved.getItem()) {
                moved = quickMoveStack(player, slotIndex);
            }
        }
    }

    private SlotAccess carriedSlotAccess() {
        return new SlotAccess() {
            @Override
            public ItemStack get() {
                return carried;
            }

            @Override
            public boolean set(ItemStack stack) {
                carried = stack;
                return true;
            }
        };
    }

    private void resetQuickCraft() {
        quickcraftStatus = 0;
        quickcraftSlots.clear();
    }

    /** Whether the stack can go onto the slot: it is empty, or holds the same item with room left. */
    public static boolean canItemQuickReplace(Slot slot, ItemStack stack, boolean stackSizeMatters) {
        boolean empty = slot == null || !slot.hasItem();
        if (!empty && ItemStack.isSameItemSameComponents(stack, slot.getItem())) {
            return slot.getItem().getCount() + (stackSizeMatters ? 0 : stack.getCount()) <= stack.getMaxStackSize();
        }
        return empty;
    }

    public static int getQuickCraftPlaceCount(Set<Slot> slots, int type, ItemStack stack) {
        return switch (type) {
            case QUICKCRAFT_TYPE_CHARITABLE -> stack.getCount() / slots.size();
            case QUICKCRAFT_TYPE_GREEDY -> 1;
            default -> stack.getMaxStackSize();
        };
    }

    /**
     * Shift-click in a menu whose own slots come before the inventory: they go to the inventory (the result slot's
     * stack as a take), the inventory and hotbar swap.
     */
    protected ItemStack quickMoveFromMenu(Player player, int index, int menuSlots, int resultSlot) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        int hotbar = menuSlots + 27;
        boolean moved = index < menuSlots ? moveItemStackTo(stack, menuSlots, hotbar + 9, true)
                : index < hotbar ? moveItemStackTo(stack, hotbar, hotbar + 9, false) : moveItemStackTo(stack, menuSlots, hotbar, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        if (index == resultSlot) {
            slot.onTake(player, before);
        } else if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return before;
    }

    /**
     * Moves the stack into the slots from start to end (backwards when reverse): first onto stacks of the same item
     * and components, then into empty slots. True when any of it moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = slots.get(i);
                ItemStack held = slot.getItem();
                if (!held.isEmpty() && ItemStack.isSameItemSameComponents(stack, held)) {
                    int total = held.getCount() + stack.getCount();
                    int max = slot.getMaxStackSize(held);
                    if (total <= max) {
                        stack.setCount(0);
                        held.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (held.getCount() < max) {
                        stack.shrink(max - held.getCount());
                        held.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.isEmpty() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = slots.get(i);
            if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                moved = true;
                break;
            }
        }
        return moved;
    }
}
