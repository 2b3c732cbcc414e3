// Stand-in for Fabric API, written from this mod's calls: sends a payload to a player's client. With no connection,
// each player's payloads wait in a queue until the client side takes them.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<ServerPlayer, List<CustomPacketPayload>> PENDING = new WeakHashMap<>();

    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    /** A payload from the player's client reaches the receiver registered for its type. */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void handle(ServerPlayer player, T payload) {
        if (!PayloadTypeRegistry.isServerbound(payload.type())) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " is not registered to be sent to the server");
        }
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
        if (handler != null) {
            // The receiver runs at once on the calling thread; Fabric API runs play receivers on
            // the server thread.
            handler.receive(payload, () -> player);
        }
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        if (!PayloadTypeRegistry.isClientbound(payload.type())) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " is not registered to be sent to the client");
        }
        PENDING.computeIfAbsent(player, p -> new ArrayList<>()).add(payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        ServerPlayer player();
    }

    /** The payloads sent to the player since the last call, for the client to receive. */
    public static synchronized List<CustomPacketPayload> takePending(ServerPlayer player) {
        List<CustomPacketPayload> taken = PENDING.remove(player);
        return taken != null ? taken : List.of();
    }
}
