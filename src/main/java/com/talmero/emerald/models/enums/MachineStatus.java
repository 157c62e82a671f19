/*
 * Enumerates machine states keyed by integer codes 0 to 9 and converts between a code and its
 * constant.
 */
package com.talmero.emerald.models.enums;

public enum MachineStatus {
    NO_JOB(0),
    WORKING_OK(1),
    PARAMETER_DEVIATION(2),
    STOPPED(3),
    COMMUNICATION_FAILURE(4),
    SETUP_WORKING(5),
    SETUP_STOPPED(6),
    SETUP_COMMUNICATION_FAILURE(7),
    STOP_IDLE(8),
    DOWN_TIME(9);
    private int mId;

    MachineStatus(int mId) {
        this.mId = mId;
    }

    /**
     * An unknown code, such as 12 or -1, falls back to NO_JOB instead of null, so this method
     * never returns null.
     */
    public static MachineStatus getEnum(int id){
        switch (id) {
            case 0:
                return NO_JOB;
            case 1:
                return WORKING_OK;
            case 2:
                return PARAMETER_DEVIATION;
            case 3:
                return STOPPED;
            case 4:
                return COMMUNICATION_FAILURE;
            case 5:
                return SETUP_WORKING;
            case 6:
                return SETUP_STOPPED;
            case 7:
                return SETUP_COMMUNICATION_FAILURE;
            case 8:
                return STOP_IDLE;
            case 9:
                return DOWN_TIME;
        }
        return NO_JOB;
    }

    public int getId() {
        return mId;
    }
}
