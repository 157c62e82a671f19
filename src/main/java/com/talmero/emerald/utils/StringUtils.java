package com.talmero.emerald.utils;

public class StringUtils {

    private static final String ELLIPSIS = "\u2026";

    /**
     * Text longer than maxLength is cut so that, with the ellipsis, it is maxLength long.
     */
    public static String getEllipsizedString(String text, int maxLength) {
        if (text == null || text.length() <= maxLength || maxLength < 1) {
            return text;
        }
        return text.substring(0, maxLength - 1) + ELLIPSIS;
    }
}
