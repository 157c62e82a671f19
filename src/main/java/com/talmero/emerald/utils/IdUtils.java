package com.talmero.emerald.utils;

import java.util.UUID;

/**
 * A utility class for ids
 */
public class IdUtils {

    /**
     * A new random UUID in its 36-character hyphenated text form on each call.
     */
    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
