// Stand-in for Minecraft, written from this mod's calls: a block with a value for each of its state properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * A block's property values; setValue asks the definition for the shared state with one value
 * changed.
 */
public class BlockState extends BlockBehaviour.BlockStateBase {
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<?, ?> definition) {
        super(owner);
        this.values = values;
        @SuppressWarnings("unchecked")
        StateDefinition<Block, BlockState> states = (StateDefinition<Block, BlockState>) definition;
        this.definition = states;
    }

    @Override
    protected BlockState asState() {
        return this;
    }

    public java.util.Collection<Property<?>> getProperties() {
        return values.keySet();
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + getBlock());
        }
        return (T) values.get(property);
    }

    /** The state of the same block with this property at the given value. */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + getBlock());
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        // Unlike Minecraft, which throws for a value the property does not allow, this stub
        // accepts any value.
        changed.put(property, value);
        return definition.state(changed);
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return getBlock().toString();
        }
        StringBuilder text = new StringBuilder(getBlock().toString()).append('[');
        values.forEach((property, value) -> text.append(text.charAt(text.length() - 1) == '[' ? "" : ",")
                .append(property.getName()).append('=').append(value));
        return text.append(']').toString();
    }
}
