// Stand-in for Minecraft, written for the start's commands: a parsed target selector (@s, @p, @a, @e with the
// options type=, tag=, sort= and limit=, a player's name or an entity's UUID), resolved against the command's source
// when the command runs.
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record EntitySelector(String text) {
    public List<? extends Entity> findEntities(CommandSourceStack source) {
        List<ServerPlayer> players = source.getServer().getPlayerList().getPlayers();
        if (text.startsWith("@e")) {
            return findAll(source);
        }
        return switch (text) {
            case "@s" -> source.getEntity() == null ? List.of() : List.of(source.getEntity());
            // First listed player, not the nearest as in Minecraft.
            case "@p" -> players.isEmpty() ? List.of() : List.of(players.getFirst());
            case "@a" -> players;
            // @r has no case here and ends up matched as a name.
            default -> {
                List<? extends Entity> named = players.stream().filter(player -> player.getName().getString().equals(text)).toList();
                yield named.isEmpty() ? allEntities(source).stream().filter(entity -> entity.getUUID().toString().equals(text)).toList() : named;
            }
        };
    }

    private static List<Entity> allEntities(CommandSourceStack source) {
        List<Entity> all = new ArrayList<>();
        for (ServerLevel level : source.getServer().getAllLevels()) {
            level.getAllEntities().forEach(entity -> {
                if (entity.isAlive()) {
                    all.add(entity);
                }
            });
        }
        return all;
    }

    /** "@e[type=...,tag=...,sort=nearest|furthest|arbitrary,limit=N]": every living entity that fits, in order. */
    private List<Entity> findAll(CommandSourceStack source) {
        List<Entity> found = allEntities(source);
        String options = text.length() > 2 && text.charAt(2) == '[' && text.endsWith("]") ? text.substring(3, text.length() - 1) : "";
        int limit = Integer.MAX_VALUE;
        String sort = "arbitrary";
        for (String option : options.isEmpty() ? new String[0] : options.split(",")) {
            String[] pair = option.split("=", 2);
            String value = pair.length > 1 ? pair[1].trim() : "";
            boolean negated = value.startsWith("!");
            String wanted = negated ? value.substring(1) : value;
            switch (pair[0].trim()) {
                case "type" -> {
                    Identifier id = Identifier.parse(wanted);
                    found.removeIf(entity -> BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()) == null
                            || BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).equals(id) == negated);
                }
                case "tag" -> found.removeIf(entity -> entity.entityTags().contains(wanted) == negated);
                case "limit" -> limit = Integer.parseInt(value);
                case "sort" -> sort = value;
                // Other options are ignored; Minecraft rejects unknown ones and supports many
                // more.
                default -> {
                }
            }
        }
        Vec3 from = source.getPosition();
        Comparator<Entity> nearest = Comparator.comparingDouble(entity -> entity.position().distanceToSqr(from));
        switch (sort) {
            case "nearest" -> found.sort(nearest);
            case "furthest" -> found.sort(nearest.reversed());
            default -> {
            }
        }
        return found.size() > limit ? found.subList(0, limit) : found;
    }
}
