package com.talmero.emerald;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.talmero.managerapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "emarald";
    public static final int VERSION_CODE = 89;
    public static final String VERSION_NAME = "3.2.1";
    public static final boolean IS_DEBUG_MODE = false;
}
