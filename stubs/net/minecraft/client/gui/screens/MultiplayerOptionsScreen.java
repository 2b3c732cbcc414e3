// Stand-in for Minecraft's client, written from this mod's calls: the options for opening the world to other players,
// the game mode they join in and whether they may use commands.
package net.minecraft.client.gui.screens;

import java.util.List;

import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;

public class MultiplayerOptionsScreen extends Screen {
    private GameType gameMode = GameType.SURVIVAL;
    private boolean commands;

    public MultiplayerOptionsScreen() {
        super(Component.translatable("lanServer.title"));
    }

    @Override
    protected void init() {
        addRenderableWidget(new CycleButton<>(Component.translatable("selectWorld.gameMode"),
                mode -> CreateWorldScreen.name("selectWorld.gameMode", mode),
                List.of(GameType.values()), gameMode, mode -> gameMode = mode));
        addRenderableWidget(CycleButton.onOff(Component.translatable("selectWorld.allowCommands"), commands, on -> commands = on));
    }
}
