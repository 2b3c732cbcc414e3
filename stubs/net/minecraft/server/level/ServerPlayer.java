// Stand-in for Minecraft, written from this mod's calls: what the player is told is printed.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityLevelChangeEvents;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.LevelData;

public class ServerPlayer extends Player implements CommandSource {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private final MinecraftServer server;
    private final ServerStatsCounter stats = new ServerStatsCounter();
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private RespawnConfig respawnConfig;
    private int containerCounter;
    private Component menuTitle;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name));
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    public PlayerAdvancements getAdvancements() {
        return server.getPlayerList().getPlayerAdvancements(this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** The death message goes to every player, then the player dies (Fabric's AFTER_DEATH) and awaits the respawn. */
    @Override
    public void die(DamageSource source) {
        // Broadcasts whether or not the showDeathMessages game rule is on, unlike Minecraft, which
        // checks that rule first.
        if (isRemoved() || dead) {
            return;
        }
        server.getPlayerList().broadcastSystemMessage(source.getLocalizedDeathMessage(this), false);
        super.die(source);
    }

    /**
     * Takes over what the old player keeps: everything when only changing dimension; after a death, the experience
     * when keepInventory is on, and the attachments marked to be copied on death.
     */
    public void restoreFrom(ServerPlayer oldPlayer, boolean restoreAll) {
        if (restoreAll || server.getGameRules().get(GameRules.KEEP_INVENTORY)) {
            getInventory().replaceWith(oldPlayer.getInventory());
            experienceLevel = oldPlayer.experienceLevel;
            totalExperience = oldPlayer.totalExperience;
            experienceProgress = oldPlayer.experienceProgress;
        }
        if (restoreAll) {
            setHealth(oldPlayer.getHealth());
        }
        gameMode.changeGameModeForPlayer(oldPlayer.gameMode.getGameModeForPlayer());
        respawnConfig = oldPlayer.respawnConfig;
        oldPlayer.copyAttachmentsTo(this, restoreAll);
    }

    /** The player's own respawn point (a bed or anchor); null when they respawn at the world spawn. */
    public RespawnConfig getRespawnConfig() {
        return respawnConfig;
    }

    public void setRespawnPosition(RespawnConfig respawnConfig, boolean showMessage) {
        this.respawnConfig = respawnConfig;
        if (showMessage && respawnConfig != null) {
            sendSystemMessage(Component.literal("Respawn point set"));
        }
    }

    /** Where the player comes back: their own respawn point, else the world spawn moved by adjustSpawnLocation. */
    public TeleportTransition findRespawnPositionAndUseSpawnBlock(boolean useCharge) {
        // useCharge is ignored and the bed or anchor is never checked, unlike Minecraft, which
        // falls back to the world spawn when the block is gone.
        if (respawnConfig != null) {
            LevelData.RespawnData data = respawnConfig.respawnData();
            return new TeleportTransition(server.getLevel(data.dimension()), data.pos().getBottomCenter(), false);
        }
        return new TeleportTransition(server.findRespawnDimension(), this);
    }

    /** A spawn at the world spawn lands at a random spot within the respawn radius game rule around it. */
    @Override
    public BlockPos adjustSpawnLocation(ServerLevel level, BlockPos spawn) {
        int radius = Math.max(0, server.getGameRules().get(GameRules.RESPAWN_RADIUS));
        if (radius == 0) {
            return spawn;
        }
        // Any column in the square is taken at the spawn's height, unlike Minecraft, which looks
        // for a spot the player can stand in.
        return spawn.offset(getRandom().nextInt(radius * 2 + 1) - radius, 0, getRandom().nextInt(radius * 2 + 1) - radius);
    }

    public boolean setGameMode(GameType gameMode) {
        return this.gameMode.changeGameModeForPlayer(gameMode);
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    /** Whether the player is between two dimensions; the stand-in's teleport moves them in one step, so never. */
    public boolean isChangingDimension() {
        return false;
    }

    @Override
    public void teleport(TeleportTransition transition) {
        teleportTo(transition.newLevel(), transition.position().x(), transition.position().y(), transition.position().z(), getYRot(), getXRot());
    }

    /**
     * Moves and turns the player, into another dimension when the level is another, which Fabric's event then hears;
     * the client answers whether it stands on a block there.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel origin = level();
        setLevel(level);
        gameMode.setLevel(level);
        snapTo(x, y, z, yRot, xRot);
        setOnGround(level.getBlockState(getOnPos()).blocksMotion());
        if (origin != level) {
            ServerEntityLevelChangeEvents.AFTER_PLAYER_CHANGE_LEVEL.invoker().afterChangeLevel(this, origin, level);
        }
    }

    /**
     * Lies down in the bed at pos, unless Fabric's ALLOW_SLEEPING listeners or the daylight object; the problem, if
     * any, is returned for the bed to show.
     */
    public BedSleepingProblem startSleepInBed(BlockPos pos) {
        BedSleepingProblem problem = EntitySleepEvents.ALLOW_SLEEPING.invoker().allowSleep(this, pos);
        // Only daylight is refused here, unlike Minecraft, which also refuses a bed too far away,
        // obstructed, or with monsters near.
        if (problem == null && level().isBrightOutside()) {
            problem = BedSleepingProblem.NOT_POSSIBLE_NOW;
        }
        if (problem == null) {
            stopSleepInBed();
            sleepingPos = pos;
        }
        return problem;
    }

    @Override
    public void awardStat(Stat<?> stat, int amount) {
        stats.increment(stat, amount);
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    @Override
    public void tick() {
        super.tick();
        checkInsideBlocks();
        handlePortal();
        gameMode.tick();
        stats.increment(Stats.CUSTOM, Stats.PLAY_TIME, 1);
        if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }

    /**
     * Opens the provider's menu under the next container id, closing any other first; the client shows it as a
     * screen with the provider's title.
     */
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        menuTitle = provider.getDisplayName();
        return OptionalInt.of(containerCounter);
    }

    /** The title of the open menu's screen; null while only the inventory's own is there. */
    public Component getMenuTitle() {
        return containerMenu == inventoryMenu ? null : menuTitle;
    }

    /** The singleplayer host is an operator (level 4) when the world allows commands, else level 0. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this, server, server.getWorldData().isAllowCommands() ? 4 : 0);
    }

    /** A message shown above the hotbar: printed like any other. */
    @Override
    public void sendOverlayMessage(Component message) {
        System.out.println(message.getString());
    }

    @Override
    public void sendSystemMessage(Component message) {
        System.out.println(message.getString());
    }

    /** A respawn point the player set, and whether it holds without a bed or anchor there. */
    public record RespawnConfig(LevelData.RespawnData respawnData, boolean forced) {
    }
}
