// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final CommandSource source;
    private final Entity entity;
    private final MinecraftServer server;
    private final int permissionLevel;

    public CommandSourceStack(CommandSource source, Entity entity, MinecraftServer server, int permissionLevel) {
        this.source = source;
        this.entity = entity;
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Entity getEntity() {
        return entity;
    }

    /** Where the command runs: at its entity, or at the world's origin for the server itself. */
    public Vec3 getPosition() {
        return entity == null ? Vec3.ZERO : entity.position();
    }

    /** The level the command runs in: its entity's, or the overworld for the server itself. */
    public ServerLevel getLevel() {
        return entity != null && entity.level() instanceof ServerLevel level ? level : server.overworld();
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public PermissionSet permissions() {
        return new PermissionSet(permissionLevel);
    }

    /** The player behind this source, or null for the server console and other non-player sources. */
    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer player ? player : null;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw ERROR_NOT_PLAYER.create();
    }

    /**
     * broadcastToAdmins is ignored here; Minecraft also tells operators, subject to the
     * sendCommandFeedback rule.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        source.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        source.sendSystemMessage(Component.literal(message.getString()).withStyle(ChatFormatting.RED));
    }
}
