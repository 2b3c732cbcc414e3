// Stand-in for Fabric API, written from this mod's calls: the client's payload receivers, handed the payloads the
// server sent to the local player at each client tick, and payloads sent to the integrated server, which its receiver
// handles at once.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
        if (handler != null) {
            Minecraft client = Minecraft.getInstance();
            handler.receive(payload, () -> client);
        }
    }

    public static void send(CustomPacketPayload payload) {
        // Hands the payload straight to the integrated server's first player; Fabric API sends it
        // over the connection.
        ServerPlayNetworking.handle(Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayers().getFirst(), payload);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        Minecraft client();

        default LocalPlayer player() {
            return client().player;
        }
    }
}
