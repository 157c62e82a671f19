/*
 * An empty public class with no fields, methods or constructors declared.
 */
package com.talmero.emerald;

public class DataBindingTriggerClass {
}
