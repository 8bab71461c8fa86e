/*
 * A process-wide static publish/subscribe registry. register adds an object once, and unregister
 * removes it. post delivers an event synchronously, on the calling thread, to every registered
 * object's @Subscribe methods whose single parameter type accepts the event. All state is one
 * static list shared without synchronization.
 */
package com.zs.test.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private static List<Object> subscribers = new ArrayList<>();

    // 注册订阅者
    public static void register(Object subscriber) {
        // Null and already-registered objects are ignored, so repeated registration causes no
        // duplicate delivery.
        if (subscriber != null && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    // 反注册订阅者
    public static void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    // 发送事件
    public static void post(Object event) {
        // The list is iterated directly, so handlers must not register or unregister while a post
        // is running, or ArrayList iteration throws ConcurrentModificationException.
        for (Object subscriber : subscribers) {
            // getDeclaredMethods covers only the subscriber's own class, so handlers inherited
            // from a superclass are never called.
            for (Method method : subscriber.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // isAssignableFrom accepts supertypes, so a handler declared with an Object
                    // parameter receives every event.
                    if (parameterTypes.length == 1 && parameterTypes[0].isAssignableFrom(event.getClass())) {
                        try {
                            method.setAccessible(true); // 允许调用 private 方法
                            method.invoke(subscriber, event);
                        } catch (Exception e) {
                            // A failing handler is only printed, and delivery continues to the
                            // remaining methods and subscribers.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
