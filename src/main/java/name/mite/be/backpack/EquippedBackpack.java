/*
 * lets the client ask the server, with an empty packet, to open the backpack kept in the player's
 * equipped slot. initialize must run first to register the packet type and its receiver. open
 * checks the attached stack, builds a BackpackContainer over that stack, returns any overflow,
 * plays a sound and opens a BackpackMenu titled with the stack's name.
 */
package name.mite.be.backpack;

import io.netty.buffer.ByteBuf;

import name.mite.be.MiteBe2;
import name.mite.be.item.BackpackItem;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;

/// server-side open flow and click payload for the equipped backpack slot.
public final class EquippedBackpack {

    private EquippedBackpack() {}

    public static void initialize() {
        PayloadTypeRegistry.serverboundPlay().register(OpenPayload.TYPE, OpenPayload.STREAM_CODEC);
        // the receiver needs no packet data; it always acts on the sending player
        ServerPlayNetworking.registerGlobalReceiver(OpenPayload.TYPE, (payload, context) -> open(context.player()));
    }

    public static void open(ServerPlayer player) {
        ItemStack backpack = EquippedBackpackContainer.get(player);
        if (!(backpack.getItem() instanceof BackpackItem item)) return;
        // refuses stacked backpacks and refuses while any menu other than the player inventory is
        // open
        if (backpack.getCount() != 1 || player.containerMenu != player.inventoryMenu) return;

        // the predicate compares the attachment by identity, so unequipping or replacing the
        // backpack closes the menu
        BackpackContainer container = new BackpackContainer(player, backpack, item.getTier().containerSize(), p -> EquippedBackpackContainer.get(p) == backpack);
        // runs before the menu opens, so stacks stored beyond the tier's size reach the player
        container.returnOverflow(player);

        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARMOR_EQUIP_LEATHER, SoundSource.PLAYERS, 0.8F, 1.0F);


        player.openMenu(new SimpleMenuProvider(
                (containerId, inventory, p) -> new BackpackMenu(containerId, inventory, container), backpack.getHoverName()));
    }

    public record OpenPayload() implements CustomPacketPayload {
        public static final OpenPayload INSTANCE = new OpenPayload();
        public static final Type<OpenPayload> TYPE = new Type<>(MiteBe2.id("open_equipped_backpack"));
        /**
         * the payload carries no bytes and always decodes to the shared instance
         */
        public static final StreamCodec<ByteBuf, OpenPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);

        @Override
        public Type<? extends CustomPacketPayload> type() { return TYPE; }
    }
}
