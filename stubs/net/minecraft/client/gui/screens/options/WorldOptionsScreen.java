// Stand-in for Minecraft's client, written from this mod's calls: the options of the open singleplayer world, whose
// buttons change the player's game mode and whether the world allows commands.
package net.minecraft.client.gui.screens.options;

import java.util.List;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public class WorldOptionsScreen extends Screen {
    public static final Tooltip GAME_MODE_DISABLED_HARDCORE_TOOLTIP = Tooltip.create(Component.translatable("selectWorld.gameMode.disabled"));
    public static final Tooltip ALLOW_COMMANDS_DISABLED_TOOLTIP = Tooltip.create(Component.translatable("selectWorld.allowCommands.disabled"));

    public WorldOptionsScreen() {
        super(Component.translatable("options.worldOptions"));
    }

    @Override
    protected void init() {
        IntegratedServer server = minecraft.getSingleplayerServer();
        ServerPlayer player = server.getPlayerList().getPlayers().getFirst();
        addRenderableWidget(new CycleButton<>(Component.translatable("selectWorld.gameMode"),
                mode -> CreateWorldScreen.name("selectWorld.gameMode", mode),
                List.of(GameType.values()), player.gameMode.getGameModeForPlayer(), player::setGameMode));
        addRenderableWidget(CycleButton.onOff(Component.translatable("selectWorld.allowCommands"), server.getWorldData().isAllowCommands(),
                server.getWorldData()::setAllowCommands));
    }
}
