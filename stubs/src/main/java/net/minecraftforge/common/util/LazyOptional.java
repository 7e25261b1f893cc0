// Stand-in for Forge's LazyOptional: a value made on first use, gone once invalidated.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private Supplier<? extends T> supplier;
    private T value;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public void ifPresent(Consumer<? super T> consumer) {
        if (supplier == null) return;
        // Unlocked here; Forge resolves the supplier under a lock for threads.
        if (value == null) value = supplier.get();
        consumer.accept(value);
    }

    public void invalidate() { supplier = null; }
}
