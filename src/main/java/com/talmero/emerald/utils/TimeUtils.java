package com.talmero.emerald.utils;

import android.content.Context;

import com.talmero.emerald.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Parsing and display of the server's dates and of durations. The server sends dates as
 * "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss" or "dd/MM/yyyy HH:mm:ss"; every parse here
 * accepts all three (after the pattern a caller names), so a string whose 'T' was replaced by a
 * space still reads. Dates are in the device's time zone.
 */
public class TimeUtils {

    public static final String SERVER_FORMAT_T = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String SERVER_FORMAT_NO_T = "yyyy-MM-dd HH:mm:ss";
    public static final String SERVER_FORMAT_DAY_FIRST = "dd/MM/yyyy HH:mm:ss";

    private static final String[] SERVER_FORMATS = {SERVER_FORMAT_T, SERVER_FORMAT_NO_T, SERVER_FORMAT_DAY_FIRST};
    private static final String HH_MM = "HH:mm";
    private static final String SHORT_DATE_WITH_TIME = "dd/MM HH:mm";
    private static final String INSIGHTS_REQUEST_FORMAT = SERVER_FORMAT_NO_T;

    // region ========================= Parse ==========================================

    /**
     * Parses with the given pattern first, then with each server format. Returns null for null,
     * empty or unparsable text.
     */
    private static Date parse(String date, String pattern) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        if (pattern != null) {
            Date parsed = parseExactly(date, pattern, Locale.getDefault());
            if (parsed != null) {
                return parsed;
            }
        }
        for (String format : SERVER_FORMATS) {
            Date parsed = parseExactly(date, format, Locale.ENGLISH);
            if (parsed != null) {
                return parsed;
            }
        }
        return null;
    }

    private static Date parseExactly(String date, String pattern, Locale locale) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            format.setLenient(false);
            return format.parse(date.trim());
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A notification's sent or response time; null when there is none.
     */
    public static Date getDateForNotification(String date) {
        return parse(date, null);
    }

    /**
     * Graph x values and task target times; null when unparsable.
     */
    public static Date convertDateStringToDate(String date) {
        return parse(date, SERVER_FORMAT_T);
    }

    /**
     * Event times ("yyyy-MM-dd HH:mm:ss"). Null for null or empty text: a running event has no
     * end time.
     */
    public static Date convertDateSimpleFormatStringToDate(String date) {
        return parse(date, SERVER_FORMAT_NO_T);
    }

    /**
     * Null when the text can't be read.
     */
    public static Date getDateByFormat(String date, String pattern) {
        return parse(date, pattern);
    }

    // endregion

    // region ========================= Milliseconds ==========================================

    /**
     * Shift, event and graph times ("yyyy-MM-dd'T'HH:mm:ss") in milliseconds; 0 when unparsable.
     */
    public static long convertDateToMillisecond(String date) {
        return toMillis(parse(date, SERVER_FORMAT_T));
    }

    public static long convertDateToMillisecond(String date, String pattern) {
        return toMillis(parse(date, pattern));
    }

    /**
     * Times written "yyyy-MM-dd HH:mm:ss"; 0 when unparsable.
     */
    public static long convertDateToMillisecondNoT(String date) {
        return toMillis(parse(date, SERVER_FORMAT_NO_T));
    }

    private static long toMillis(Date date) {
        return date != null ? date.getTime() : 0;
    }

    /**
     * Back to the text convertDateToMillisecond(String) reads, "yyyy-MM-dd'T'HH:mm:ss".
     */
    public static String convertMillisecondDateTo(long millis) {
        return new SimpleDateFormat(SERVER_FORMAT_T, Locale.ENGLISH).format(new Date(millis));
    }

    // endregion

    // region ========================= Format ==========================================

    /**
     * "" for a null date.
     */
    public static String getDateFromFormat(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The reference date of an insights request, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getInsightsRequestDateFormat(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(INSIGHTS_REQUEST_FORMAT, Locale.ENGLISH).format(date);
    }

    /**
     * The date rewritten from one pattern to the other; "" when it can't be read.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return getDateFromFormat(parse(date, fromPattern), toPattern);
    }

    /**
     * The time of day, "HH:mm", of a message sent today.
     */
    public static String getDateWithTimeFormat(String date, String pattern) {
        return getDateFromFormat(parse(date, pattern), HH_MM);
    }

    /**
     * Day, month and time, "dd/MM HH:mm", of a message from another day.
     */
    public static String getShortDateWithTimeByFormat(String date, String pattern) {
        return getDateFromFormat(parse(date, pattern), SHORT_DATE_WITH_TIME);
    }

    /**
     * "2024-05-03T10:15:00" becomes "2024-05-03 10:15:00"; text without 'T' and null stay as
     * they are.
     */
    public static String getStringNoTFormatForNotification(String date) {
        if (date == null) {
            return null;
        }
        return date.replace('T', ' ');
    }

    public static String getHHMMfromNotification(String date) {
        return getDateFromFormat(getDateForNotification(date), HH_MM);
    }

    /**
     * "" for a null date.
     */
    public static String getHHMMFromDate(Date date) {
        return getDateFromFormat(date, HH_MM);
    }

    // endregion

    // region ========================= Durations ==========================================

    /**
     * Seconds as "HH:mm:ss"; hours go past 24, e.g. 90061 gives "25:01:01".
     */
    public static String getStoppedTimeToDisplay(long seconds) {
        long positive = Math.max(seconds, 0);
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", positive / 3600, (positive % 3600) / 60, positive % 60);
    }

    /**
     * Minutes as "HH:mm", with whole days first from 24 hours on, e.g. 1565 gives "1d 02:05"
     * (the day letter from R.string.short_day).
     */
    public static String getTimeFormatFromMinute(long minutes, Context context) {
        long positive = Math.max(minutes, 0);
        long days = positive / (24 * 60);
        String time = String.format(Locale.ENGLISH, "%02d:%02d", (positive % (24 * 60)) / 60, positive % 60);
        if (days > 0) {
            return days + context.getString(R.string.short_day) + " " + time;
        }
        return time;
    }

    /**
     * Minutes as hours and minutes with the hour label, e.g. 125 gives "2:05 hr".
     */
    public static String getHourFormatFromMinute(long minutes, Context context) {
        long positive = Math.max(minutes, 0);
        return String.format(Locale.ENGLISH, "%d:%02d", positive / 60, positive % 60) + " " + context.getString(R.string.hr);
    }

    /**
     * Minutes as "2h 5m" (short labels), or "45m" under an hour.
     */
    public static String getHourAndMinFormat(long minutes, Context context) {
        long hours = minutes / 60;
        long restMinutes = Math.abs(minutes % 60);
        if (hours != 0) {
            return hours + context.getString(R.string.hour_very_short) + " " + restMinutes + context.getString(R.string.minute_very_short);
        }
        return minutes + context.getString(R.string.minute_very_short);
    }

    /**
     * Minutes as hours with at most one decimal, e.g. 200 gives "3.3h".
     */
    public static String getHourFormat(long minutes, Context context) {
        return new DecimalFormat("#.#").format(minutes / 60.0) + context.getString(R.string.hour_very_short);
    }

    /**
     * Minutes (with fractions) as "HH:mm:ss", e.g. 61.5 gives "01:01:30".
     */
    public static String getStopEventTime(double minutes) {
        return getStoppedTimeToDisplay(Math.round(minutes * 60));
    }

    // endregion

    // region ========================= Calendars ==========================================

    /**
     * Moves the calendar itself to 00:00:00.000 of its day and returns it.
     */
    public static Calendar calenderToStartOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Moves the calendar itself to 00:00:00.000 of the next day and returns it.
     */
    public static Calendar calenderToStartOfNextDay(Calendar calendar) {
        calenderToStartOfDay(calendar);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        return calendar;
    }

    /**
     * The pattern receives day, month and year, e.g. "%s/%s/%s" gives "03/05/2024".
     */
    public static String convertCalenderToDateFormat(Calendar calendar, String pattern) {
        return String.format(pattern, twoDigits(calendar.get(Calendar.DAY_OF_MONTH)),
                twoDigits(calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.YEAR));
    }

    /**
     * A date picker's choice (month from 0) as "dd/MM/yyyy".
     */
    public static String convertYearMonthDateToDateFormat(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return convertCalenderToDateFormat(calendar, "%s/%s/%s");
    }

    /**
     * Days between the two, counting a started day as a whole one and at least 1. A missing date
     * means a one-day range.
     */
    public static long getDaysInterval(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return 1;
        }
        long hours = TimeUnit.MILLISECONDS.toHours(end.getTimeInMillis() - start.getTimeInMillis());
        long days = (long) Math.ceil(hours / 24.0);
        return Math.max(days, 1);
    }

    /**
     * "Today", "Yesterday" or "<n> days" for the days from start to end, both included; the
     * current shift's label for a shift.
     */
    public static String getIntervalDaysText(Context context, long start, long end, boolean isShift) {
        if (isShift) {
            return context.getString(R.string.Current_shift);
        }
        Calendar startDay = calenderToStartOfDay(calendarOf(start));
        Calendar endDay = calenderToStartOfDay(calendarOf(end));
        long days = Math.round((endDay.getTimeInMillis() - startDay.getTimeInMillis()) / (double) TimeUnit.DAYS.toMillis(1)) + 1;
        if (days <= 1) {
            Calendar today = calenderToStartOfDay(Calendar.getInstance());
            if (startDay.getTimeInMillis() == today.getTimeInMillis()) {
                return context.getString(R.string.today);
            }
            today.add(Calendar.DAY_OF_YEAR, -1);
            if (startDay.getTimeInMillis() == today.getTimeInMillis()) {
                return context.getString(R.string.yesterday);
            }
            days = 1;
        }
        return days + " " + context.getString(R.string.days);
    }

    /**
     * The pattern receives day and month, e.g. "%s/%s" gives "03/05-09/05", or one date when both
     * fall on the same day.
     */
    public static String getDatesIntervalText(long start, long end, String pattern) {
        return convertBarLegendDate(calendarOf(start), calendarOf(end), pattern);
    }

    /**
     * As getDatesIntervalText, for a chart legend.
     */
    public static String convertBarLegendDate(Calendar start, Calendar end, String pattern) {
        String startText = String.format(pattern, twoDigits(start.get(Calendar.DAY_OF_MONTH)), twoDigits(start.get(Calendar.MONTH) + 1));
        String endText = String.format(pattern, twoDigits(end.get(Calendar.DAY_OF_MONTH)), twoDigits(end.get(Calendar.MONTH) + 1));
        if (start.get(Calendar.YEAR) == end.get(Calendar.YEAR) && start.get(Calendar.DAY_OF_YEAR) == end.get(Calendar.DAY_OF_YEAR)) {
            return startText;
        }
        return startText + "-" + endText;
    }

    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private static String twoDigits(int value) {
        return String.format(Locale.ENGLISH, "%02d", value);
    }

    // endregion
}
