/*
 * Marks a method as an event handler; runtime retention is needed because EventBus finds handlers
 * by reflection while posting.
 */
package com.zs.test.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
