// Stand-in for Minecraft's client, written for this mod: the use button on a block (`!useon`, first on the client's side), and the mouse in an
// open screen, typed as `!click`, `!drag`, `!button` and `!close` lines; each calls the server path that the real client's packet
// calls. What the cursor carries after a click is printed, as the screen shows it under the mouse.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

final class MenuHands {
    private MenuHands() {
    }

    /** `!useon <x> <y> <z>`: looks at the block and presses the use button with the main hand's stack. */
    static void useOn(ServerPlayer player, String[] words) {
        BlockPos pos;
        try {
            pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !useon <x> <y> <z>");
            return;
        }
        Hands.lookAt(player, pos);
        if (!player.canInteractWithBlock(pos, 1.0)) {
            System.out.println("The block at " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " is out of reach");
            return;
        }
        Direction face = player.pick(player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 0.0F, false)
                instanceof BlockHitResult hit ? hit.getDirection() : Direction.UP;
        // The hit is always at the block's centre on the typed block, even when the look ray meets
        // another block first; the real client sends the block and point it looks at.
        BlockHitResult hit = new BlockHitResult(pos.getCenter(), face, pos, false);
        Minecraft client = Minecraft.getInstance();
        if (client.player != null
                && UseBlockCallback.EVENT.invoker().interact(client.player, client.level, InteractionHand.MAIN_HAND, hit) != InteractionResult.PASS) {
            return;
        }
        player.gameMode.useItemOn(player, player.level(), player.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND, hit);
    }

    /** `!click <slot> [right|shift]`: a left click, right click or shift-click on a slot of the open menu. */
    static void click(ServerPlayer player, String[] words) {
        int slot;
        try {
            slot = Integer.parseInt(words[1]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !click <slot> [right|shift]");
            return;
        }
        String how = words.length > 2 ? words[2] : "left";
        AbstractContainerMenu menu = player.containerMenu;
        if (slot != AbstractContainerMenu.SLOT_CLICKED_OUTSIDE && (slot < 0 || slot >= menu.slots.size())) {
            System.out.println("No slot " + slot + " in this screen (0-" + (menu.slots.size() - 1) + ")");
            return;
        }
        switch (how) {
            case "shift" -> menu.clicked(slot, 0, ClickType.QUICK_MOVE, player);
            case "right" -> menu.clicked(slot, 1, ClickType.PICKUP, player);
            default -> menu.clicked(slot, 0, ClickType.PICKUP, player);
        }
        printCursor(menu);
    }

    /**
     * `!drag [right] <slot> <slot>...`: holding the button down while moving over the slots shares the carried stack
     * out evenly among them (the left button) or puts one on each (the right button).
     */
    static void drag(ServerPlayer player, String[] words) {
        boolean right = words.length > 1 && words[1].equals("right");
        int type = right ? AbstractContainerMenu.QUICKCRAFT_TYPE_GREEDY : AbstractContainerMenu.QUICKCRAFT_TYPE_CHARITABLE;
        AbstractContainerMenu menu = player.containerMenu;
        int[] slots;
        try {
            slots = java.util.Arrays.stream(words, right ? 2 : 1, words.length).mapToInt(Integer::parseInt).toArray();
        } catch (NumberFormatException e) {
            slots = new int[0];
        }
        if (slots.length == 0 || java.util.Arrays.stream(slots).anyMatch(s -> s < 0 || s >= menu.slots.size())) {
            System.out.println("Usage: !drag [right] <slot> <slot>...");
            return;
        }
        menu.clicked(AbstractContainerMenu.SLOT_CLICKED_OUTSIDE,
                AbstractContainerMenu.getQuickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_START, type), ClickType.QUICK_CRAFT, player);
        for (int slot : slots) {
            menu.clicked(slot, AbstractContainerMenu.getQuickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_CONTINUE, type),
                    ClickType.QUICK_CRAFT, player);
        }
        menu.clicked(AbstractContainerMenu.SLOT_CLICKED_OUTSIDE,
                AbstractContainerMenu.getQuickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_END, type), ClickType.QUICK_CRAFT, player);
        printCursor(menu);
    }

    /** `!button <n>`: presses the n-th button of the open screen (a stonecutter-like list), as the button-click packet does. */
    static void button(ServerPlayer player, String[] words) {
        int id;
        try {
            id = Integer.parseInt(words[1]);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !button <n>");
            return;
        }
        if (player.containerMenu.clickMenuButton(player, id)) {
            player.containerMenu.broadcastChanges();
        } else {
            System.out.println("No button " + id + " in this screen");
        }
    }

    /** `!close`: Escape closes the open screen. */
    static void close(ServerPlayer player) {
        player.closeContainer();
        if (!(Minecraft.getInstance().gui.screen() instanceof AbstractContainerScreen<?>)) {
            Minecraft.getInstance().setScreen(null);
        }
    }

    private static void printCursor(AbstractContainerMenu menu) {
        ItemStack carried = menu.getCarried();
        System.out.println("Cursor: " + (carried.isEmpty() ? "empty"
                : carried.getCount() + " " + BuiltInRegistries.ITEM.getKey(carried.getItem())));
    }
}
