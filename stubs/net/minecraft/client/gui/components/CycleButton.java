// Stand-in for Minecraft's client, written from this mod's calls: a button that steps through its values, showing
// "<name>: <value>", and tells its owner each value it steps to.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final Function<T, Component> valueText;
    private final List<T> values;
    private final Consumer<T> onValueChange;
    private T value;

    public CycleButton(Component name, Function<T, Component> valueText, List<T> values, T value, Consumer<T> onValueChange) {
        this.name = name;
        this.valueText = valueText;
        this.values = values;
        this.value = value;
        this.onValueChange = onValueChange;
    }

    public static CycleButton<Boolean> onOff(Component name, boolean value, Consumer<Boolean> onValueChange) {
        return new CycleButton<>(name, on -> Component.translatable(on ? "options.on" : "options.off"), List.of(true, false),
                value, onValueChange);
    }

    public T getValue() {
        return value;
    }

    @Override
    public Component getMessage() {
        return Component.literal(name.getString() + ": " + valueText.apply(value).getString());
    }

    @Override
    public void onPress() {
        // Always steps forward, wrapping from the last value to the first; Minecraft's CycleButton
        // steps backward when Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        onValueChange.accept(value);
    }
}
