package name.mite.be.event;

import io.netty.buffer.ByteBuf;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Mirrors the forced blood-moon state from the server to clients.
 *
 * The server is authoritative: on join, and whenever {@link #broadcast} is called, it sends
 * the day returned by BloodMoonMobs.forcedBloodMoonDay() to the client.
 */
public final class ForcedBloodMoonSync {

    /**
     * The day is sent as is, and its meaning is left to BloodMoonMobs; VAR_LONG keeps small values
     * to a few bytes.
     */
    public record Payload(long day) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<Payload> TYPE =
                new CustomPacketPayload.Type<>(MiteBe2.id("forced_blood_moon"));
        public static final StreamCodec<ByteBuf, Payload> STREAM_CODEC =
                StreamCodec.composite(ByteBufCodecs.VAR_LONG, Payload::day, Payload::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    private ForcedBloodMoonSync() {
    }

    public static void initialize() {
        // The payload type must be registered before JOIN can send it; clients need a matching
        // registration to decode it.
        PayloadTypeRegistry.clientboundPlay().register(Payload.TYPE, Payload.STREAM_CODEC);
        // Joining players get the current state at once, because broadcast reaches only the
        // players online when it is called.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ServerPlayNetworking.send(handler.player, new Payload(BloodMoonMobs.forcedBloodMoonDay())));
    }

    /** Pushes the current forced-blood-moon state to every connected client. */
    public static void broadcast(MinecraftServer server) {
        // The day is read once, so every client gets the same value even if it changes during the
        // loop.
        Payload payload = new Payload(BloodMoonMobs.forcedBloodMoonDay());
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            ServerPlayNetworking.send(player, payload);
        }
    }
}
