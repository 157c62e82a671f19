/*
 * Names shared by the recorder and its service: intent extra keys, shared-preference keys, the
 * preference file name and the logs subdirectory name.
 */
package com.dordatec.logrecorder;

class Constants {

    public static final String LOG_FILE_NAME_EXTRA_1 = "LOG_FILE_NAME_EXTRA_1";
    public static final String LOG_FILE_NAME_EXTRA_2 = "LOG_FILE_NAME_EXTRA_2";
    public static final String LOG_HEADER = "LOG_HEADER";
    public static final String LOG_TYPE_EXTRA = "LOG_TYPE_EXTRA";
    public static final String CACHED_DIRECTORY_EXTRA = "CACHED_DIRECTORY_EXTRA";
    public static final String SHARED_PREFS_NAME = "shared_prefs";
    public static final String LOGS_CACHE_DIR = "Logs";
}
