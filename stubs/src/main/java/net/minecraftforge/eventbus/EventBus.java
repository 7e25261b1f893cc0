// Stand-in for Forge's EventBus: @SubscribeEvent methods of an object, or the static ones of a class, get the events of their parameter's type.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Object owner = statics ? null : target;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getMethods()) {
            // Unlike Forge, a listener with no parameter fails only when an event is posted, not
            // at registration.
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != statics) continue;
            listeners.add(event -> {
                if (!method.getParameterTypes()[0].isInstance(event)) return;
                try {
                    method.invoke(owner, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause());
                }
            });
        }
    }

    public void post(Event event) { new ArrayList<>(listeners).forEach(l -> l.accept(event)); }
}
