/*
 * Holds shared compile-time constants: integer codes for notification targets, response types,
 * notification types and technician statuses, string keys, a saved-sites file name, target,
 * file-relation, priority, compare and display codes, and nested groups of filter names and
 * machine-state colours. There is no behaviour here. Static final primitives and strings
 * initialised with literals are inlined into the classes that use them at compile time, so a
 * changed value only reaches code that is recompiled.
 */
package com.talmero.emerald.utils;

public class Consts {
    public static final int APPLICATION_CODE = 1;
    public static final String MACHINE_PARAMETER_DEVIATION_SUB_TOPICS = "MachineParameterDeviation";
    /**
     * Float literals such as 2.1f and 1.9f hold the nearest binary float, not the exact decimal,
     * so comparing them with double literals like 2.1 gives false.
     */
    public static final float VERSION_NUMBER_2_1 = 2.1f;
    public static final String NOTIFICATION_IS_FROM_PUSH = "NOTIFICATION_IS_FROM_PUSH";
    public static final float VERSION_NUMBER_CHECK = 1.9f;
    public static final int NOTIFICATION_DEEP_LINK_REQUEST_CODE = 99;


    //Group Notification
    public static final int NOTIFICATION_RESPONSE_TARGET_WEB = 1;
    /**
     * Response target codes run 1 to 3. The response type codes that follow run 0 to 6, with 0
     * meaning unset.
     */
    public static final int NOTIFICATION_RESPONSE_TARGET_TECHNICIAN = 2;
    public static final int NOTIFICATION_RESPONSE_TARGET_OPERATOR = 3;
    public static final int NOTIFICATION_RESPONSE_TYPE_UNSET = 0;
    public static final int NOTIFICATION_RESPONSE_TYPE_APPROVE = 1;
    public static final int NOTIFICATION_RESPONSE_TYPE_DECLINE = 2;
    public static final int NOTIFICATION_RESPONSE_TYPE_MORE_DETAILS = 3;
    public static final int NOTIFICATION_RESPONSE_TYPE_START_SERVICE = 4;
    public static final int NOTIFICATION_RESPONSE_TYPE_END_SERVICE = 5;
    public static final int NOTIFICATION_RESPONSE_TYPE_CANCELED = 6;


    /**
     * NOTIFICATION_TYPE is a key string, and the codes 1 to 7 below are its values. They overlap
     * numerically with the response codes above, so a bare int does not show which group it
     * belongs to.
     */
    public static final String NOTIFICATION_TYPE = "NOTIFICATION_TYPE";
    public static final int NOTIFICATION_TYPE_FROM_WEB = 1;
    public static final int NOTIFICATION_TYPE_TECHNICIAN = 2;
    public static final int NOTIFICATION_TYPE_REAL_TIME = 3;
    public static final int NOTIFICATION_TYPE_NEW_TASK = 4;
    public static final int NOTIFICATION_TYPE_TASK_INFO = 5;
    public static final int NOTIFICATION_TYPE_TASK_GROUP = 6;
    public static final int NOTIFICATION_TYPE_FREE_TEXT = 7;

    //notification from technician
    public static final int TECHNICIAN_NOTIFICATION = 20;
    /**
     * Technician status codes run 0 to 3, with 0 as the default.
     */
    public static final int NOTIFICATION_TECHNICIAN_STATUS_DEFAULT = 0;
    public static final int NOTIFICATION_TECHNICIAN_STATUS_CALLED = 1;
    public static final int NOTIFICATION_TECHNICIAN_STATUS_RECEIVED = 2;
    public static final int NOTIFICATION_TECHNICIAN_STATUS_DECLINED = 3;


    /**
     * Each of these key strings equals its own constant name.
     */
    public static final String NOTIFICATION_BROADCAST_NAME = "NOTIFICATION_BROADCAST_NAME";
    public static final String NOTIFICATION_TECHNICIAN_STATUS = "NOTIFICATION_TECHNICIAN_STATUS";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";

    public static final String NOTIFICATION_SITE_NAME = "NOTIFICATION_SITE_NAME";

    public static final String SAVED_SITES_FILE_NAME = "matics_sites.txt";

    /**
     * These four codes cover 5 to 8 but are not declared in value order:
     * QUANTITY_TARGET_PER_PERIOD is 7 and comes after the 8.
     */
    public static final int PLANNED_TARGET_PER_SET_PERIOD = 5;
    public static final int PLANNED_TARGETS_RELATIVE_TO_PRESENT_PERFORMANCE = 6;
    public static final int CURRENT_PERFORMANCE_RELATIVE_TO_SET_QUANTITY_TARGET = 8;
    public static final int QUANTITY_TARGET_PER_PERIOD = 7;

    //file relation constants
    public static final int FILE_OBJECT_RELATION_PRODUCT = 10000;
    public static final int FILE_OBJECT_RELATION_JOB = 10550;
    public static final int FILE_OBJECT_RELATION_GENERIC = 20000;
    public static final int TASK_PRIORITY_LOW = 1;
    public static final int TASK_PRIORITY_MEDIUM = 2;
    public static final int TASK_PRIORITY_URGENT = 3;
    public static final int SOURCE_TASK_CREATION_PLATFORM = 2;

    /**
     * COMPARE_SHIFT_PREV_MONTH is 28, which is four times COMPARE_SHIFT_PREV_WEEK.
     */
    public static final int COMPARE_SHIFT_NOTHING = 0;
    public static final int COMPARE_SHIFT_PREV_DAY = 1;
    public static final int COMPARE_SHIFT_PREV_WEEK = 7;
    public static final int COMPARE_SHIFT_PREV_MONTH = 28;

    /**
     * Display types are 1, 2 and 4, each a distinct single bit, and 3 is skipped.
     */
    public static final int SHIFT_PROGRESS_DISPLAY_TYPE_JOSH = 1;
    public static final int SHIFT_PROGRESS_DISPLAY_TYPE_SHIFT = 2;
    public static final int SHIFT_PROGRESS_DISPLAY_TYPE_JOB = 4;

    public static final class FilterNames {
        public static final String ACTIVE_TIME_FILTER = "ActiveTimeFilter";
        public static final String UNITS_PRODUCED_FILTER = "UnitsProducedFilter";
        public static final String IS_WORKING_FILTER = "IsWorkingFilter";
        public static final String DEPARTMENT_ID_FILTER = "DepartmentIdFilter";
        public static final String MACHINE_ID_FILTER = "MachineIdFilter";
        public static final String ERP_JOB_DEF_FILTER = "ERPJobDefFilter";
        public static final String SHIFT_NAME_FILTER = "ShiftNameFilter";
        public static final String PRODUCTION_LINE_ID_FILTER = "ProductionLineFilter";
        public static final String EVENT_GROUP_FILTER = "EventGroupFilter";
        public static final String EVENT_TYPE_FILTER = "EventTypeFilter";
        public static final String EVENT_FILTER = "EventFilter";
        public static final String IS_END_LINE_FILTER = "IsEndOfLineFilter";
    }

    /**
     * Colours are #RRGGBB hex strings. DOWN_TIME and STOPPED share the same value.
     */
    public static final class MachineColor {
        public static final String DOWN_TIME = "#c01b29";
        public static final String COMMUNICATION_FAILURE = "#21809e";
        public static final String SETUP_WORKING = "#127510";
        public static final String STOPPED = "#c01b29";
        public static final String STOP_IDLE = "#a6a8ab";
        public static final String PARAMETER_DEVIATION = "#f5a623";
        public static final String SETUP_STOPPED = "#850f16";
        public static final String NO_JOB = "#7f7f7f";
        public static final String WORKING_OK = "#1aa917";


    }
}
