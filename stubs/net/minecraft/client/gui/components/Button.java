// Stand-in for Minecraft's client, written for the game menu: a button showing its message, which does its action
// when pressed.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final Component message;
    private final Runnable onPress;

    public Button(Component message, Runnable onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    @Override
    public Component getMessage() {
        return message;
    }

    @Override
    public void onPress() {
        onPress.run();
    }
}
