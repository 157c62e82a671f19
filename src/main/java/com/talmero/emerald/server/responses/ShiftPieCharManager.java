package com.talmero.emerald.server.responses;

import com.talmero.emerald.server.responses.shiftData.EventDistribution;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ShiftPieCharManager {

    /**
     * Sorts in place by ascending display order. A null or empty list is left untouched.
     */
    public static void sortShiftEventDistribution(ArrayList<EventDistribution> eventArray){
        if (eventArray != null && eventArray.size() > 0){
            // sort the array by display order

            // sort method needs a comparator class
            Collections.sort(eventArray, new Comparator<EventDistribution>() {
                // sort by comparing integers
                @Override
                public int compare(EventDistribution arg0, EventDistribution arg1) {
                    // An event without a display order sorts after every event that has one.
                    if (arg0.getDisplayOrder() != null && arg1.getDisplayOrder() != null){
                        if (arg0.getDisplayOrder().intValue() == arg1.getDisplayOrder().intValue()){
                            return 0;
                        }else{
                            return arg0.getDisplayOrder().intValue() < arg1.getDisplayOrder().intValue() ? -1 : 1;
                        }
                    }else{
                        if (arg0.getDisplayOrder() == null && arg1.getDisplayOrder() == null){
                            return 0;
                        }
                        return arg0.getDisplayOrder() == null ? 1 : -1;
                    }
                }
            });
        }
    }

    /**
     * Returns a new list, dropping events that lack a group, color or relative percentage. Each
     * change of group inserts a white 0.005 gap and trims that event by 0.009, so 0.25 becomes
     * 0.241.
     */
    public static ArrayList<EventDistribution> buildEventDistribution(ArrayList<EventDistribution> eventArray){
        ArrayList<EventDistribution> buildArray = new ArrayList<EventDistribution>();
        if (eventArray != null && eventArray.size() > 0){
            // group of the previous event, spaces are only added when the group changes
            int eventStackPosition = 0;
            for (int i = 0; i < eventArray.size(); i++){
                if (eventArray.get(i).getGroupOverlap() != null && eventArray.get(i).getColor() != null &&
                        eventArray.get(i).getRelativePercentage() != null){
                    EventDistribution event = new EventDistribution();
                    // Because the start value is 0, a first event in group 0 gets no leading gap,
                    // while a first event in any other group does.
                    if (eventArray.get(i).getGroupOverlap() != eventStackPosition){
                        // it's a different group so add a little space
                        EventDistribution eventSpace = new EventDistribution();
                        eventSpace.setRelativePercentage(.005f);
                        eventSpace.setColor("#ffffff");
                        // first add a bit of space
                        buildArray.add(eventSpace);
                        // take some percent off this event to make room for the space
                        event.setRelativePercentage(eventArray.get(i).getRelativePercentage() - .009f);
                        event.setColor(eventArray.get(i).getColor());
                        eventStackPosition = eventArray.get(i).getGroupOverlap();
                    }else{
                        event.setRelativePercentage(eventArray.get(i).getRelativePercentage());
                        event.setColor(eventArray.get(i).getColor());
                        eventStackPosition = eventArray.get(i).getGroupOverlap();
                    }
                    buildArray.add(event);
                }
            }
        }

        return buildArray;
    }
}
