/*
 * Models one node of a notification rule tree. Gson fills it from JSON, and each node may hold
 * child nodes in Values, so options can nest. The two constructors build nodes locally, either a
 * weekday time window or an alarm selection, and leave every other field at its Java default of 0,
 * null or false.
 */
package com.talmero.emerald.server.responses.notificationRulesResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RuleValues {

    @SerializedName("Name")
    private String name;
    @SerializedName("Type")
    private int type;
    @SerializedName("AlarmID")
    private int alarmID;
    /**
     * Whether the option is chosen; both constructors set it from their chosen argument.
     */
    @SerializedName("Selected")
    private boolean selected;
    @SerializedName("ID")
    private int iD;
    /**
     * Times stay raw strings, and nothing here parses or checks their format.
     */
    @SerializedName("EndTime")
    private String endTime;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("WeekDay")
    private int weekDay;

    @SerializedName("Values")
    private ArrayList<RuleValues> values;

    public RuleValues(int weekDay, String startTime, String endTime, boolean chosen) {
        this.weekDay = weekDay;
        this.endTime = endTime;
        this.startTime = startTime;
        this.selected = chosen;
    }

    public RuleValues(int alarmID, boolean chosen) {
        this.alarmID = alarmID;
        this.selected = chosen;
    }

    /**
     * getiD and getID both return the same iD field.
     */
    public int getiD() {
        return iD;
    }

    public int getType() {
        return type;
    }

    public int getAlarmID() {
        return alarmID;
    }

    public int getWeekDay() {
        return weekDay;
    }


    public String getEndTime() {
        return endTime;
    }


    public String getStartTime() {
        return startTime;
    }

    /**
     * Null when the JSON has no Values key, or when the node came from a constructor and setValues
     * was never called.
     */
    public ArrayList<RuleValues> getValues() {
        return values;
    }

    public int getID() {
        return iD;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public void setAlarmID(int alarmID) {
        this.alarmID = alarmID;
    }

    public void setWeekDay(int weekDay) {
        this.weekDay = weekDay;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValues(ArrayList<RuleValues> values) {
        this.values = values;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
