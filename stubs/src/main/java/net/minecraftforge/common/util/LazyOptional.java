// Stand-in for Forge's LazyOptional: a capability value, or none.
package net.minecraftforge.common.util;

public final class LazyOptional<T> {
    private final T value;
    private LazyOptional(T value) { this.value = value; }
    public static <T> LazyOptional<T> of(T value) { return new LazyOptional<>(value); }
    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }
    public T orElse(T other) { return value != null ? value : other; }
}
