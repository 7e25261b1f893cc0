// Stand-in for Minecraft's Registry: values by id, and the id of a value.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    /**
     * A duplicate id replaces the earlier value here; Minecraft's registry throws instead.
     */
    public <V extends T> V register(String id, V value) { byId.put(new ResourceLocation(id), value); return value; }
    public Map<ResourceLocation, T> entries() { return byId; }
    public T m_7745_(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation m_7981_(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
