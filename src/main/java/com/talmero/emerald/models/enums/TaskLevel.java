/*
 * Enumerates the levels a task can be attached to, keyed by ids 1 to 7. It turns a level into
 * display text, either localized through a Context or as fixed English words. getEnum falls back
 * to FACTORY for unknown ids.
 */
package com.talmero.emerald.models.enums;

import android.content.Context;

import com.talmero.emerald.R;

public enum  TaskLevel {
    FACTORY(1),
    DEPARTMENT(2),
    MACHINE(3),
    JOB(4),
    USER_GROUP(5),
    MOLD(6),
    AUXILIARY(7);

    private int mId;

    TaskLevel(int mId) {
        this.mId = mId;
    }

    /**
     * Any id outside 1 to 7, including 0, returns FACTORY rather than null.
     */
    public static TaskLevel getEnum(int id){
        switch (id){
            case 1:
                return FACTORY;
            case 2:
                return DEPARTMENT;
            case 3:
                return MACHINE;
            case 4:
                return JOB;
            case 5:
                return USER_GROUP;
            case 6:
                return MOLD;
            case 7:
                return AUXILIARY;

        };
        return FACTORY;
    }

    public int getId() {
        return mId;
    }

    /**
     * Only ids 1 to 5 have a localized string, and USER_GROUP reads the user_definition resource.
     * MOLD and AUXILIARY return an empty string here, while getEngText still names them.
     */
    public String getText(Context mContext){
        switch (mId){
            case 1:
                return mContext.getResources().getString(R.string.factory);
            case 2:
                return mContext.getResources().getString(R.string.department);
            case 3:
                return mContext.getResources().getString(R.string.machine_title);
            case 4:
                return mContext.getResources().getString(R.string.job);
            case 5:
                return mContext.getResources().getString(R.string.user_definition);
        }
        return "";
    }
    public String getEngText(){
        switch (mId){
            case 1:
                return "Factory";
            case 2:
                return "Department";
            case 3:
                return "Machine";
            case 4:
                return "Job";
            case 5:
                return "User Group";
            case 6:
                return "Mold";
            case 7:
                return "Auxiliary";
        }
        return "";
    }

    /**
     * Uses the same mapping as getText but switches on the id argument and ignores this constant's
     * own id. For example, MOLD.getTextById(ctx, 2) returns the department string, and ids 6, 7 or
     * unknown ids give an empty string.
     */
    public String getTextById(Context mContext, int id) {
        switch (id){
            case 1:
                return mContext.getResources().getString(R.string.factory);
            case 2:
                return mContext.getResources().getString(R.string.department);
            case 3:
                return mContext.getResources().getString(R.string.machine_title);
            case 4:
                return mContext.getResources().getString(R.string.job);
            case 5:
                return mContext.getResources().getString(R.string.user_definition);
        }
        return "";
    }
}
