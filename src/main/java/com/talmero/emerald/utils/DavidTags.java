/*
 * Holds two tag strings, each equal to its own constant name.
 */
package com.talmero.emerald.utils;

public class DavidTags {
    public final static String SESSION_TAG = "SESSION_TAG";

    public final static String VIEW_MODEL = "VIEW_MODEL";
}
