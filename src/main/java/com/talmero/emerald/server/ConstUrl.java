/*
 * Holds string constants for server addresses and request names; BASE_URL carries a positional
 * %1$s placeholder that must be filled, for example through String.format, before use.
 */
package com.talmero.emerald.server;

public class ConstUrl {
    public static final String BASE_URL = "https://api%1$s.my.factory.example";
    public static final String HTTPS = "https://";
    public static final String TUTORIAL_VIDEO_URL = "https://s3-eu-west-1.amazonaws.com/release.factory.example/ManagerVideos/";

    /**
     * Request name strings grouped under the nested DeportmentUnitProduct class.
     */
    public class DeportmentUnitProduct {
        public static final String GET_UNITS_PRODUCED_FOR_PRODUCT_DEPARTMENT = "GET_UNITS_PRODUCED_FOR_PRODUCT_DEPARTMENT";
        public static final String GET_UNITS_PRODUCED_BY_START_TIME = "GetUnitsProducedByStartTime";
        public static final String GET_UNITS_PRODUCED_FOR_PRODUCT_BY_MACHINE = "GET_UNITS_PRODUCED_FOR_PRODUCT_BY_MACHINE";
        public static final String GET_UNITS_PRODUCED_FOR_DEPARTMENT = "GET_UNITS_PRODUCED_FOR_DEPARTMENT";

    }
}
