/*
 * A sample subscriber that prints the message of any Event posted while it is registered.
 */
package com.zs.test.event;

public class EventListener {
    @Subscribe
    public void onEventReceived(Event event) {
        System.out.println("Received event: " + event.getMessage());
    }
}
