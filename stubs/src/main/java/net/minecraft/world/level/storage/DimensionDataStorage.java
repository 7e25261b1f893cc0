// Stand-in for Minecraft's DimensionDataStorage: saved data by name, loaded from its last saved tag.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> loaded = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> factory, String name) {
        return (T) loaded.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : factory.get());
    }

    /**
     * Not a Minecraft method: it keeps each loaded entry's tag in memory and empties the cache, so
     * later lookups reload.
     */
    public void saveAndDrop() {
        loaded.forEach((name, data) -> saved.put(name, data.m_7176_(new CompoundTag())));
        loaded.clear();
    }
}
