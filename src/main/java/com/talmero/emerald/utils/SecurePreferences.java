package com.talmero.emerald.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store, used by PersistenceManager for every setting it keeps. Values live
 * unchanged in one private SharedPreferences file, PREFERENCES_FILE_NAME.
 */
public class SecurePreferences {

    public static final String PREFERENCES_FILE_NAME = "emerald_preferences";

    private static SecurePreferences msInstance;

    private final SharedPreferences mPreferences;

    /**
     * Must run before getInstance. Later calls keep the first instance.
     */
    public static void initInstance(Context context) {
        if (msInstance == null) {
            msInstance = new SecurePreferences(context.getApplicationContext());
        }
    }

    public static SecurePreferences getInstance() {
        return msInstance;
    }

    private SecurePreferences(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * A null value removes the key.
     */
    public void setString(String key, String value) {
        if (value == null) {
            mPreferences.edit().remove(key).apply();
        } else {
            mPreferences.edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
