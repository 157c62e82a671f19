/*
 * Holds whether notifications are on and a daily window from one hour-and-minute time to another.
 * TimeHM stores its two numbers without range checks and prints them as HH:MM. The getters return
 * the stored TimeHM objects themselves, so changing one changes the schedule.
 */
package com.talmero.emerald.models;

import androidx.annotation.NonNull;

public class NotificationSchedule {

    private boolean isActive;
    private TimeHM timeFrom;
    private TimeHM timeTo;

    public NotificationSchedule(boolean isActive, TimeHM timeFrom, TimeHM timeTo) {
        this.isActive = isActive;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }

    /**
     * Builds both TimeHM objects from the four numbers, which are not checked against 0-23 or
     * 0-59.
     */
    public NotificationSchedule(boolean isActive, int timeFromHours, int timeFromMinutes, int timeToHours, int timeToMinutes) {
        this.isActive = isActive;
        this.timeFrom = new TimeHM(timeFromHours, timeFromMinutes);
        this.timeTo = new TimeHM(timeToHours, timeToMinutes);
    }

    /**
     * The default is active for the whole day, from 00:00 to 23:59.
     */
    public NotificationSchedule() {
        this.isActive = true;
        this.timeFrom = new TimeHM(0, 0);
        this.timeTo = new TimeHM(23, 59);
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public TimeHM getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(TimeHM timeFrom) {
        this.timeFrom = timeFrom;
    }

    public TimeHM getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(TimeHM timeTo) {
        this.timeTo = timeTo;
    }

    public static class TimeHM {
        private int hours;
        private int minutes;

        public TimeHM(int hours, int minutes) {
            this.hours = hours;
            this.minutes = minutes;
        }

        public int getHours() {
            return hours;
        }

        public void setHours(int hours) {
            this.hours = hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        @NonNull
        @Override
        public String toString() {
            // Values under 10 get a leading zero, so hours 7 and minutes 5 print as "07:05", while
            // 14 and 30 print as "14:30".
            return (hours < 10 ? "0" + hours : hours + "") + ":" + (minutes < 10 ? "0" + minutes : minutes + "");
        }
    }

}
