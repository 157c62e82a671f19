package com.dordatec.logrecorder;

/**
 * Level of the logs the recorder keeps. The id is what is stored in shared preferences and sent
 * to LogRecorderService; the letter is the logcat priority filter ("logcat *:<letter>").
 */
public enum LogType {
    VERBOSE(0, "V"),
    DEBUG(1, "D"),
    INFO(2, "I"),
    WARN(3, "W"),
    ERROR(4, "E");

    private final int mId;
    private final String mLogLetter;

    LogType(int id, String logLetter) {
        mId = id;
        mLogLetter = logLetter;
    }

    public int getId() {
        return mId;
    }

    public String getLogLetter() {
        return mLogLetter;
    }

    /**
     * An unknown id, including the 0 stored when nothing was set, gives VERBOSE.
     */
    public static LogType createFromId(int id) {
        for (LogType logType : values()) {
            if (logType.mId == id) {
                return logType;
            }
        }
        return VERBOSE;
    }
}
