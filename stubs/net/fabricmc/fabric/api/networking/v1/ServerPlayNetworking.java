// Stand-in for Fabric API, written from this mod's calls: sends a payload to a player's client. With no connection,
// each player's payloads wait in a queue until the client side takes them.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<ServerPlayer, List<CustomPacketPayload>> PENDING = new WeakHashMap<>();

    private ServerPlayNetworking() {
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        if (!PayloadTypeRegistry.isClientbound(payload.type())) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " is not registered to be sent to the client");
        }
        PENDING.computeIfAbsent(player, p -> new ArrayList<>()).add(payload);
    }

    /** The payloads sent to the player since the last call, for the client to receive. */
    public static synchronized List<CustomPacketPayload> takePending(ServerPlayer player) {
        List<CustomPacketPayload> taken = PENDING.remove(player);
        return taken != null ? taken : List.of();
    }
}
