/*
 * Adds spoilage lines to item tooltips, but only in advanced tooltip mode and only for items that
 * have a spoil type. Using the overworld clock as "now", it first reports frozen or thawing state,
 * then the age in days of the stack's oldest and newest spoil entries against its lifetime.
 * storageOf looks at the hovered slot of an open chest-style screen to decide whether the stack
 * sits in a fridge or freezer. That result changes both the frozen message and the suffix on the
 * age line.
 */
package name.mite.be.client;

import java.util.List;

import name.mite.be.client.mixin.AbstractContainerScreenAccessor;
import name.mite.be.item.ModDataComponents;
import name.mite.be.spoilage.Curing;
import name.mite.be.spoilage.FoodStorageMenuTypes;
import name.mite.be.spoilage.SpoilData;
import name.mite.be.spoilage.Spoilage;
import name.mite.be.spoilage.SpoilType;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

final class SpoilageTooltip {
    private enum Storage { NONE, FRIDGE, FREEZER }

    private SpoilageTooltip() {}

    static void initialize() {
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            if (flag.isAdvanced()) append(stack, lines);
        });
    }

    private static void append(ItemStack stack, List<Component> lines) {
        Minecraft client = Minecraft.getInstance();
        if (client.level == null) return;
        SpoilType type = SpoilType.of(stack);
        if (type == null) return;
        // One clock reading serves both the thaw countdown and the age calculations, so the two
        // stay consistent.
        long now = client.level.getOverworldClockTime();
        Storage storage = storageOf(client, stack);

        // ---- freeze / thaw state ----
        Long frozen = stack.get(ModDataComponents.FROZEN);
        if (frozen != null) {
            // A stack counts as frozen solid either when its component holds the in-freezer marker
            // or when it is currently shown in a freezer slot; otherwise the stored value is
            // treated as the tick thawing started.
            if (frozen == Spoilage.IN_FREEZER || storage == Storage.FREEZER) {
                lines.add(Component.literal("Frozen - can't be eaten or cooked").withStyle(ChatFormatting.AQUA));
            } else {
                // Remaining ticks are turned into hours of 1000 ticks, rounded up, and floored at
                // 0. Example: 1500 ticks left gives (1500 + 999) / 1000 = 2h.
                long hoursLeft = Math.max(0, (Spoilage.THAW_TICKS - (now - frozen) + 999L) / 1000L);
                lines.add(Component.literal("Thawing: " + hoursLeft + "h left").withStyle(ChatFormatting.AQUA));
            }
        }

        // ---- spoilage ----
        SpoilData spoil = stack.get(ModDataComponents.SPOIL_DATA);
        int lifetime = Curing.lifetimeDays(stack, type);
        String storageSuffix = storage == Storage.FRIDGE ? " (fridge, 3x)" : storage == Storage.FREEZER ? " (freezer)" : "";
        // A stack with no spoil data or no entries is shown as age 0.
        if (spoil == null || spoil.entries().isEmpty()) {
            lines.add(Component.literal("Spoils: 0/" + lifetime + " days" + storageSuffix).withStyle(ChatFormatting.GRAY));
            return;
        }
        long oldestAge = ageDays(now, spoil.oldestStart(), 1);
        long newestAge = ageDays(now, spoil.newestStart(), 1);
        // When both ends of the stack fall on the same whole day, a single line is enough;
        // otherwise the oldest entry drives the colour.
        if (oldestAge == newestAge) {
            lines.add(Component.literal("Spoils: " + oldestAge + "/" + lifetime + " days" + storageSuffix)
                    .withStyle(spoilColor(oldestAge, lifetime)));
        } else {
            // the oldest slice's age takes priority
            lines.add(Component.literal("Oldest: " + oldestAge + "/" + lifetime + " days" + storageSuffix + " (priority)")
                    .withStyle(spoilColor(oldestAge, lifetime)));
            lines.add(Component.literal("Newest: " + newestAge + "/" + lifetime + " days").withStyle(ChatFormatting.GRAY));
        }
    }

    private static long ageDays(long now, long start, int multiplier) {
        // A start later than now counts as 0 elapsed, and the integer division drops partial days.
        return Math.max(0, now - start) * multiplier / SpoilType.DAY_TICKS;
    }

    /**
     * Age-based color: red from four-fifths of the lifetime, yellow from half, gray otherwise.
     */
    private static ChatFormatting spoilColor(long ageDays, int lifetime) {
        // Integer cross-multiplication avoids fractions. For a 10-day lifetime, ages 8 and up are
        // red, 5 to 7 yellow, and below 5 gray.
        if (ageDays * 5 >= lifetime * 4) return ChatFormatting.RED;
        if (ageDays * 2 >= lifetime) return ChatFormatting.YELLOW;
        return ChatFormatting.GRAY;
    }

    /** Which storage the hovered slot belongs to, if an open container screen is showing the stack. */
    private static Storage storageOf(Minecraft client, ItemStack stack) {
        if (!(client.gui.screen() instanceof AbstractContainerScreen<?> screen)) return Storage.NONE;
        if (!(screen.getMenu() instanceof ChestMenu chest)) return Storage.NONE;
        Slot hovered = ((AbstractContainerScreenAccessor) screen).mitebe2$getHoveredSlot();
        // The identity check ties the result to this exact stack instance in the hovered slot.
        // Slots from the player's own inventory never count as storage, even inside a fridge or
        // freezer screen.
        if (hovered == null || hovered.getItem() != stack || hovered.container instanceof Inventory) return Storage.NONE;
        MenuType<?> type = chest.getType();
        if (type == FoodStorageMenuTypes.FREEZER) return Storage.FREEZER;
        if (type == FoodStorageMenuTypes.FRIDGE) return Storage.FRIDGE;
        return Storage.NONE;
    }
}
