// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.network.chat.Component;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.PlayerDataStorage;

public class PlayerList {
    private final int viewDistance = 10;
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final java.util.Map<UUID, PlayerAdvancements> advancements = new java.util.HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** The player joins as the world's folder kept them, if it did. */
    public void placeNewPlayer(ServerPlayer player) {
        new PlayerDataStorage(server.getWorldPath(LevelResource.PLAYER_DATA_DIR)).load(player);
        players.add(player);
        System.out.println(player.getName().getString() + " joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, player.connection, server);
    }

    /**
     * Replaces the player with a new one (the death screen's respawn, or a return from the End): the new player takes
     * over what restoreFrom keeps, takes the old one's place in the list, and Fabric's AFTER_RESPAWN fires.
     */
    public ServerPlayer respawn(ServerPlayer player, boolean keepAllPlayerData, Entity.RemovalReason reason) {
        player.remove(reason);
        TeleportTransition transition = player.findRespawnPositionAndUseSpawnBlock(!keepAllPlayerData);
        ServerPlayer newPlayer = new ServerPlayer(server, transition.newLevel(), player.getGameProfile());
        newPlayer.restoreFrom(player, keepAllPlayerData);
        newPlayer.setPos(transition.position().x(), transition.position().y(), transition.position().z());
        players.set(players.indexOf(player), newPlayer);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, newPlayer, keepAllPlayerData);
        return newPlayer;
    }

    /** Each player is kept in the world's folder, as the server stops. */
    public void saveAll() {
        players.forEach(new PlayerDataStorage(server.getWorldPath(LevelResource.PLAYER_DATA_DIR))::save);
    }

    /** A message to every player, such as a death message: printed once. */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        // Only printed here, and overlay is ignored; Minecraft's sends the message to every
        // player, on the action bar when overlay is set.
        System.out.println(message.getString());
    }

    /** A player's advancements, kept by their UUID, so they outlive a respawn. */
    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        return advancements.computeIfAbsent(player.getUUID(), uuid -> new PlayerAdvancements(this, player.getGameProfile().name()));
    }

    /** The server's view distance in chunks (server.properties' view-distance, 10 unless set). */
    public int getViewDistance() {
        // Always 10 in this stub; Minecraft's follows the configured setting.
        return viewDistance;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayer(UUID uuid) {
        return players.stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }
}
