/*
 * Checks that EventBus finds private @Subscribe methods on a registered object. It must call each
 * one whose parameter type accepts the posted event, highest priority first. A handler's exception
 * must also reach the poster as the same exception type.
 */
package dev.guizhou.event.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.guizhou.event.impl.ClientEvent;
import dev.guizhou.event.impl.entity.player.PreTickEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventBusTest {
    static class Listener {
        final List<String> calls = new ArrayList<>();

        /**
         * -1000 ranks below the default, so this handler runs after any.
         */
        @Subscribe(priority = -1000)
        private void last(ClientEvent event) {
            calls.add("last");
        }

        /**
         * Taking Object, this handler accepts every event; with no priority given, it lands
         * between 5 and -1000 in the expected order.
         */
        @Subscribe
        private void any(Object event) {
            calls.add("any");
        }

        @Subscribe(priority = 5)
        private void first(ClientEvent event) {
            calls.add("first");
        }

        /**
         * The anonymous ClientEvent posted below is not a PreTickEvent, so this handler must not
         * run despite its top priority.
         */
        @Subscribe(priority = 9)
        private void tick(PreTickEvent event) {
            calls.add("tick");
        }
    }

    @Test
    void postsToPrivateHandlersAcceptingTheEventHighestPriorityFirst() {
        EventBus bus = new EventBus();
        Listener listener = new Listener();
        bus.register(listener, "test");
        bus.post(new ClientEvent() { });
        assertEquals(List.of("first", "any", "last"), listener.calls);
    }

    @Test
    void listenerExceptionReachesThePosterUnwrapped() {
        EventBus bus = new EventBus();
        bus.register(new Object() {
            @Subscribe
            private void fail(PreTickEvent event) {
                throw new IllegalStateException("no collector");
            }
        }, "test");
        // assertThrows checks the exact type, so the bus must rethrow the handler's exception
        // without wrapping it.
        assertThrows(IllegalStateException.class, () -> bus.post(new PreTickEvent()));
    }
}
