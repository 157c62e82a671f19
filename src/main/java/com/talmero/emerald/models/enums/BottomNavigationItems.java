/*
 * Maps each bottom-navigation entry to a fixed integer id and back, and to a localized label read
 * from string resources through a Context. Ids follow declaration order from 0 to 6, so getEnum(3)
 * gives MAINTENANCE and MAINTENANCE.getId() gives 3.
 */
package com.talmero.emerald.models.enums;

import android.content.Context;

import com.talmero.emerald.R;

public enum  BottomNavigationItems {
    PRODUCTION(0),
    INSIGHTS(1),
    TASKS(2),
    MAINTENANCE(3),
    SETTINGS(4),
    TUTORIALS(5),
    MORE(6);

    private final int mId;

    BottomNavigationItems(int id){
        mId = id;

    }

    public final int getId(){
        return mId;
    }

    /**
     * Reverse lookup from an id. Any id outside 0 to 6, such as -1 or 7, yields null, so callers
     * must check the result before using it.
     */
    public static BottomNavigationItems getEnum(int id){
        switch (id){
            case 0:
                return PRODUCTION;
            case 1:
                return INSIGHTS;
            case 2:
                return TASKS;
            case 3:
                return MAINTENANCE;
            case 4:
                return SETTINGS;
            case 5:
                return TUTORIALS;
            case 6:
                return MORE;

        };
        return null;
    }

    /**
     * Reads the label from the given Context's resources. The switch covers all seven constants.
     * TUTORIALS reads the video_tutorial string rather than a resource named after itself.
     */
    public String getStringResource(Context mContext){
        switch (this){
            case PRODUCTION:
                return mContext.getResources().getString(R.string.production);
            case INSIGHTS:
                return mContext.getResources().getString(R.string.insights);
            case MAINTENANCE:
                return mContext.getResources().getString(R.string.maintenance);
            case TUTORIALS:
                return mContext.getResources().getString(R.string.video_tutorial);
            case SETTINGS:
                return mContext.getResources().getString(R.string.settings);
            case TASKS:
                return mContext.getResources().getString(R.string.tasks);
            case MORE:
                return mContext.getResources().getString(R.string.more);
        };
        return null;
    }

}
