/*
 * Static wrappers around android.util.Log that drop verbose, debug, info and warning messages
 * unless the shared DEBUG flag is set, while both error methods log whatever the flag says.
 */
package com.dordatec.logrecorder;

import android.util.Log;

public class ZLogger {

    /**
     * A static boolean starts as false, so until something sets it every v, d, i and w call does
     * nothing.
     */
    public static boolean DEBUG;

    public static void v(String key, String data) {
        if (DEBUG) Log.v(key, data);
    }

    public static void d(String key, String data) {
        if (DEBUG) Log.d(key, data);
    }

    public static void i(String key, String data) {
        if (DEBUG) Log.i(key, data);
    }

    public static void w(String key, String data) {
        if (DEBUG) Log.w(key, data);
    }

    public static void w(String key, Exception e) {
        if (DEBUG) Log.w(key, e);
    }

    public static void w(String key, String data, Exception e) {
        if (DEBUG) Log.w(key, data, e);
    }

    public static void e(String key, String data) {
        Log.e(key, data);

    }


    public static void e(String key, String data, Exception e) {
        Log.e(key, data, e);
    }

}
