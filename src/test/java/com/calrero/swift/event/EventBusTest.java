/*
 * Registers one subscriber through EventBus.getInstance and posts through
 * EventDispatcher.getDefault and EventBus.getDefault, proving they share one registry.
 * Unregistering through getDefault also stops delivery for the subscriber registered through
 * getInstance.
 */
package com.calrero.swift.event;

import static org.junit.Assert.assertEquals;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture screens post through EventDispatcher; the upload screen receives through
 * EventBus.getInstance(); other screens register with EventBus.getDefault(). All are one bus.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class Subscriber {
        final List<String> received = new ArrayList<String>();

        /**
         * Takes a String, so every String posted reaches this method.
         */
        public void onEventMainThread(String event) {
            received.add(event);
        }
    }

    @Test
    public void eventsPostedThroughEitherNameReachSubscribersUntilTheyUnregister() {
        Subscriber subscriber = new Subscriber();
        EventBus.getInstance().register(subscriber);

        EventDispatcher.getDefault().post("picture");
        EventBus.getDefault().post("redirect");
        // Unregistering through another accessor than the one used to register still removes the
        // subscriber, so "after" is never received.
        EventBus.getDefault().unregister(subscriber);
        EventBus.getDefault().post("after");

        assertEquals("[picture, redirect]", subscriber.received.toString());
    }
}
