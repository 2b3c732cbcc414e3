package name.mite.be.event;

import io.netty.buffer.ByteBuf;

import name.mite.be.MiteBe2;
import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;

/**
 * Crawling state. The client sends a toggle packet; the server stores the state as a player
 * attachment.
 */
public final class Crawling {

    private Crawling() {
    }

    public static void initialize() {
        // The payload type is registered first because Fabric rejects a receiver for an
        // unregistered payload type.
        PayloadTypeRegistry.serverboundPlay().register(TogglePayload.TYPE, TogglePayload.STREAM_CODEC);

        // The packet carries the wanted state rather than a flip, so a repeated or duplicated
        // packet changes nothing further.
        ServerPlayNetworking.registerGlobalReceiver(TogglePayload.TYPE, (payload, context) ->
                setCrawling(context.player(), payload.crawling())
        );
    }

    public static boolean isCrawling(Player player) {
        // A player with no attachment yet counts as not crawling.
        return player.getAttachedOrElse(ModAttachments.CRAWLING, false);
    }

    public static void setCrawling(Player player, boolean crawling) {
        player.setAttached(ModAttachments.CRAWLING, crawling);
    }

    /**
     * Whether a crawling player should be forced into the crawling pose: not while spectating,
     * riding, sleeping, gliding or flying.
     */
    public static boolean shouldForceCrawl(Player player) {
        // The crawling flag stays set while any of these exclusions apply, so the forced pose
        // comes back once they end.
        return isCrawling(player)
                && !player.isSpectator()
                && !player.isPassenger()
                && !player.isSleeping()
                && !player.isFallFlying()
                && !player.getAbilities().flying;
    }

    /** Client-to-server toggle carrying the requested crawling state. */
    public record TogglePayload(boolean crawling) implements CustomPacketPayload {

        public static final Type<TogglePayload> TYPE =
                new Type<>(MiteBe2.id("crawl_toggle"));

        /**
         * The wire format is a single boolean, and client and server must use this same codec.
         */
        public static final StreamCodec<ByteBuf, TogglePayload> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.BOOL, TogglePayload::crawling,
                TogglePayload::new
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
