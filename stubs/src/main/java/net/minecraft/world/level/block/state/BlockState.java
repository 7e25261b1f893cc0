// Stand-in for Minecraft's BlockState: a block and its property values.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, List<Property<?>> properties) {
        this(block, new LinkedHashMap<>());
        for (Property<?> p : properties) values.put(p, p.m_6908_().iterator().next());
    }

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public Collection<Property<?>> m_61147_() { return values.keySet(); }

    /**
     * A property the state lacks gives null here; Minecraft throws.
     */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) { return (T) values.get(property); }

    /**
     * Takes any property or value and makes a new object; Minecraft rejects bad ones and reuses
     * shared states.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }
}
