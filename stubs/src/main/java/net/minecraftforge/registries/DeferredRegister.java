// Stand-in for Forge's DeferredRegister: creates its entries when their registry's RegisterEvent comes.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modId;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modId) { this.key = key; this.modId = modId; }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modId) {
        return new DeferredRegister<>(key, modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        // Duplicate or late names go unchecked; Forge throws on both.
        RegistryObject<I> entry = new RegistryObject<>(modId + ":" + name);
        entries.put(entry, factory);
        return entry;
    }

    /**
     * Not refused when repeated, unlike Forge.
     */
    public void register(IEventBus bus) { bus.register(this); }

    @SuppressWarnings("unchecked")
    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        if (event.key != key) return;
        entries.forEach((entry, factory) -> ((RegistryObject<T>) entry).value = key.registry().register(entry.id(), factory.get()));
    }
}
