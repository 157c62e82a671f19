package com.talmero.emerald.utils.logScreen;

import com.talmero.emerald.managers.PersistenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

/**
 * One entry of the developer log screen: when a request failed, which request, and why. Stored as
 * a Gson list by PersistenceManager.
 */
public class LogDevModel {

    /**
     * The stored list keeps the newest entries only.
     */
    private static final int MAX_LOG_ENTRIES = 200;
    private static final String TIME_FORMAT = "dd/MM/yyyy HH:mm:ss";

    private String mTime;
    private String mTitle;
    private String mMessage;

    public LogDevModel(String time, String title, String message) {
        mTime = time;
        mTitle = title;
        mMessage = message;
    }

    public String getTime() {
        return mTime;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Logs a failed request: the time now, the request's method and URL, and the error text.
     */
    public static void addRequestFailLog(Call<?> call, Throwable t) {
        String title = call.request().method() + " " + call.request().url();
        String message = t != null ? String.valueOf(t.getMessage()) : "";
        String time = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH).format(new Date());

        PersistenceManager persistenceManager = PersistenceManager.getInstance();
        ArrayList<LogDevModel> log = persistenceManager.getLogDevModel();
        if (log != null && log.size() >= MAX_LOG_ENTRIES) {
            persistenceManager.setLogDevModel(new ArrayList<>(log.subList(log.size() - MAX_LOG_ENTRIES + 1, log.size())));
        }
        persistenceManager.addTooLogDevModel(new LogDevModel(time, title, message));
    }
}
