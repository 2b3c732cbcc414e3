// Stand-in for Minecraft's client, written for the mod's options locks: the game menu that Escape opens in a world,
// whose buttons open the world's options and the options for opening it to LAN.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.options.WorldOptionsScreen;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.translatable("menu.game"));
    }

    @Override
    protected void init() {
        // This stub has only two buttons, unlike the game's menu, which also has others, such as
        // quitting.
        addRenderableWidget(new Button(Component.translatable("options.worldOptions"), () -> minecraft.setScreen(new WorldOptionsScreen())));
        addRenderableWidget(new Button(Component.translatable("menu.shareToLan"), () -> minecraft.setScreen(new MultiplayerOptionsScreen())));
    }
}
