package dev.guizhou.event.system;

import dev.guizhou.event.impl.entity.player.PreTickEvent;
import dev.guizhou.event.impl.network.DisconnectEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * Calls each registered listener's @Subscribe methods whose parameter type accepts the posted
 * event, highest priority first; equal priorities keep registration order.
 */
public class EventBus {
    private volatile List<Handler> handlers = List.of();

    public synchronized void register(Object listener, String name) {
        List<Handler> next = new ArrayList<>(handlers);
        for (Class<?> type = listener.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || method.getParameterCount() != 1) continue;
                method.setAccessible(true);
                next.add(new Handler(listener, method, method.getParameterTypes()[0], subscribe.priority()));
            }
        }
        // List.sort is stable, so earlier registrations stay ahead within one priority.
        next.sort(Comparator.comparingInt(Handler::priority).reversed());
        handlers = List.copyOf(next);
    }

    public void post(Object event) {
        for (Handler handler : handlers) {
            if (!handler.type.isInstance(event)) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                // A listener's own exception reaches the poster unwrapped (see RenderExtractionHook).
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                if (e.getCause() instanceof Error error) throw error;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Posts PreTickEvent at the start of each client tick and DisconnectEvent on leaving a server. */
    public void registerClientHooks() {
        ClientTickEvents.START_CLIENT_TICK.register(client -> post(new PreTickEvent()));
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> post(new DisconnectEvent()));
    }

    private record Handler(Object listener, Method method, Class<?> type, int priority) {
    }
}
