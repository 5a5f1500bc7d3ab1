// Stand-in for Minecraft's StateHolder: property values, changed by making a new state.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<S> {
    protected final Map<Property<?>, Object> values;
    protected StateHolder(Map<Property<?>, Object> values) { this.values = values; }
    protected abstract S with(Map<Property<?>, Object> values);
    @SuppressWarnings("unchecked") public <T> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name());
        return (T) values.get(property);
    }
    /**
     * Makes a new state each call and accepts absent properties, where Minecraft reuses states and
     * throws for absent ones.
     */
    public <T, V extends T> S m_61124_(Property<T> property, V value) { Map<Property<?>, Object> copy = new HashMap<>(values); copy.put(property, value); return with(copy); }
}
