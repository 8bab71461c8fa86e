/*
 * Declares an empty public class with no fields or methods.
 */
package com.zs.test;

public class DataBindingTriggerClass {
}
