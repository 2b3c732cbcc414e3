// Stand-in for Minecraft, written for the start's commands: a parsed target selector (@s, @p, @a or a player's
// name), resolved against the command's source when the command runs.
package net.minecraft.commands.arguments.selector;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public record EntitySelector(String text) {
    public List<? extends Entity> findEntities(CommandSourceStack source) {
        List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers();
        return switch (text) {
            case "@s" -> source.getEntity() == null ? List.of() : List.of(source.getEntity());
            case "@p" -> players.isEmpty() ? List.of() : List.of(players.getFirst());
            case "@a" -> players;
            default -> players.stream().filter(player -> player.getName().getString().equals(text)).toList();
        };
    }
}
