// Stand-in for Forge's RegistryObject: the entry, once its registry has been filled.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final String id;
    T value;

    RegistryObject(String id) { this.id = id; }

    String id() { return id; }

    public T get() {
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return value;
    }
}
