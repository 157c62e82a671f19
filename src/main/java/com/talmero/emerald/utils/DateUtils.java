package com.talmero.emerald.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

    /**
     * Format of the history dates sent to and returned by the server.
     */
    private static final String SERVER_DAY_FORMAT = "yyyy-MM-dd";
    /**
     * Day and month separated by one space, e.g. "14 Dec": the history seek bar splits it there.
     */
    private static final String HISTORY_DAY_FORMAT = "d MMM";

    /**
     * Yesterday as "yyyy-MM-dd".
     */
    public static String getFormattedToYesterday() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return new SimpleDateFormat(SERVER_DAY_FORMAT, Locale.ENGLISH).format(calendar.getTime());
    }

    /**
     * The day dayOffset days before today as "<day> <month>".
     */
    public static String getHistoryDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -dayOffset);
        return new SimpleDateFormat(HISTORY_DAY_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }
}
