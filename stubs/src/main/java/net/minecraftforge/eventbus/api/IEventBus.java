// Stand-in for Forge's event bus: listeners by event type, called in the order they were added.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private record Listener(Class<?> type, Consumer<Object> action) { }
    private final List<Listener> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked") public <T> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot tell the event type of " + listener);
        listeners.add(new Listener(type, (Consumer<Object>) listener));
    }
    public void register(Class<?> subscriber) {
        for (Method m : subscriber.getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1)
                listeners.add(new Listener(m.getParameterTypes()[0], event -> {
                    try { m.invoke(null, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
                }));
    }
    /**
     * Returns the event, where Forge returns whether it was cancelled; this bus has no cancelling
     * or priorities.
     */
    public <T> T post(T event) {
        for (Listener l : List.copyOf(listeners)) if (l.type.isInstance(event)) l.action.accept(event);
        return event;
    }
}
