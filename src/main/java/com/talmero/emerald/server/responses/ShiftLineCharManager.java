/*
 * Converts stop-event duration strings into seconds, then into each event's share of the total.
 * addSecondsFromDuration must run before addPercentage, because the percentages read the seconds
 * it stores and the total it returns; initPercentageAndSecondsToStopEvents runs them in that
 * order. Events named "Time Left", or with no name, are left out of both the total and the
 * percentages.
 */
package com.talmero.emerald.server.responses;

import com.talmero.emerald.server.responses.shiftData.StopEvent;

import java.util.ArrayList;

public class ShiftLineCharManager {

    public void initPercentageAndSecondsToStopEvents(ArrayList<StopEvent> stopEvents) {
        int totalTime = addSecondsFromDuration(stopEvents);
        addPercentage(totalTime, stopEvents);
    }

    public void addPercentage(int totalTime, ArrayList<StopEvent> stopEventArray){
        for (int i = 0; i < stopEventArray.size(); i++){
            if (stopEventArray.get(i).getName() != null && !stopEventArray.get(i).getName().equals("Time Left")){
                if (stopEventArray.get(i).getSeconds() != null){
                    // Dividing by one hundredth of the total gives a percentage: 30 seconds out of
                    // 120 gives 30 / 1.2 = 25.
                    stopEventArray.get(i).setPercent(stopEventArray.get(i).getSeconds() / (totalTime / 100f));
                }
            }
        }
    }

    public int addSecondsFromDuration(ArrayList<StopEvent> stopEventArray){
        int totalTime = 0;

        for (int i = 0; i < stopEventArray.size(); i++){
            if (stopEventArray.get(i).getName() != null && !stopEventArray.get(i).getName().equals("Time Left")){
                if (stopEventArray.get(i).getDuration() != null){
                    int seconds = convertStringDurationToSeconds(stopEventArray.get(i).getDuration());
                    stopEventArray.get(i).setSeconds(seconds);
                    totalTime = totalTime + seconds;
                }
            }
        }

        return totalTime;
    }

    /**
     * Accepts "H:M:S" or "D.H:M:S". For example, "1.02:03:04" gives 26 hours (93600) plus 180 plus
     * 4, so 93784 seconds. A null string gives 0. Fewer than three time fields, or a field that is
     * not a number, throws.
     */
    public static int convertStringDurationToSeconds(String stringDuration) {

        int totalSeconds = 0;
        if (stringDuration != null) {
            // hours:mins:seconds

            // split the string into days - hours:mins:seconds
            String[] dayTimeSplit = stringDuration.split("\\.");
            String time = stringDuration;

            int daysToSeconds = 0;
            // if 2 items in the split, first is the how many days
            if (dayTimeSplit.length > 1) {
                int days = Integer.parseInt(dayTimeSplit[0]);
                // convert days to hours
                daysToSeconds = days * 24;
                time = dayTimeSplit[1];
            }

            // 1st parameter is hours, second is minutes, third is seconds
            String[] timeSplit = time.split(":");

            //convert to seconds
            int hours = Integer.parseInt(timeSplit[0]);
            hours += daysToSeconds;
            hours = hours * 60 * 60;
            int minutes = Integer.parseInt(timeSplit[1]);
            minutes = minutes * 60;
            int seconds = Integer.parseInt(timeSplit[2]);
            totalSeconds = hours + minutes + seconds;
        }

        return totalSeconds;
    }

}
