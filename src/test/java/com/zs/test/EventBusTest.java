/*
 * Checks the app's EventBus with a probe whose subscriber methods each append a tag to one list.
 * The probe is registered twice, sent one event, then unregistered and sent another, to test
 * delivery by type, the annotation rule, duplicate registration and removal.
 */
package com.zs.test;

import static org.junit.Assert.assertEquals;

import com.zs.test.event.Event;
import com.zs.test.event.EventBus;
import com.zs.test.event.Subscribe;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's EventBus: delivery by parameter type (supertypes too), @Subscribe only, register once, unregister. */
public class EventBusTest {

    public static class Probe {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void bottom(Event.MainBottomShow e) {
            got.add("bottom " + e.isShow());
        }

        @Subscribe
        private void anything(Object e) {
            got.add("object");
        }

        @Subscribe
        public void token(Event.UpdateTokenEvent e) {
            got.add("token");
        }

        public void notSubscribed(Event.MainBottomShow e) {
            got.add("plain");
        }
    }

    @Test
    public void deliversToMatchingSubscribedMethodsOfRegisteredObjects() {
        Probe probe = new Probe();
        EventBus.register(probe);
        // Registering the same object again must not double delivery; the post below still yields
        // one entry per matching method.
        EventBus.register(probe);
        try {
            EventBus.post(new Event.MainBottomShow(true));
            // Sorted because the test does not fix the order in which matching methods are called.
            Collections.sort(probe.got);
            // The event reaches its exact-type method and the private Object method, but not the
            // token method or the unannotated one.
            assertEquals(List.of("bottom true", "object"), probe.got);
        } finally {
            EventBus.unregister(probe);
        }
        // Once unregistered, the probe gets nothing, so the list keeps its two entries.
        EventBus.post(new Event.UpdateTokenEvent());
        assertEquals(2, probe.got.size());
    }
}
