// Stand-in for Forge's DeferredRegister: entries made and registered when the host fills the registries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private static final List<DeferredRegister<?>> BOUND = new ArrayList<>();
    private final Registry<T> registry;
    private final String namespace;
    private final List<RegistryObject<T>> entries = new ArrayList<>();
    private DeferredRegister(Registry<T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
    @SuppressWarnings("unchecked") public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(namespace, name), factory);
        entries.add((RegistryObject<T>) entry);
        return entry;
    }
    /**
     * The bus is ignored; Forge listens on it for RegisterEvent, while here entries wait for the
     * host's fill call.
     */
    public void register(IEventBus modBus) { BOUND.add(this); }
    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableList(entries); }

    public static void fill(Registry<?> registry) { for (DeferredRegister<?> d : BOUND) if (d.registry == registry) d.fill(); }
    private void fill() { for (RegistryObject<T> e : entries) e.value = registry.register(e.id, e.factory.get()); }
}
