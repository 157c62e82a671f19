/*
 * Event holding a final reference to a list of ActivityGaugeItem. The list is not copied, so
 * changes made through the caller's list show up in getPerformanceGraphItems.
 */
package com.talmero.emerald.event;

import com.talmero.emerald.models.ActivityGaugeItem;

import java.util.ArrayList;

public class UpdatePerformanceItemsEvent {
    private final ArrayList<ActivityGaugeItem> performanceGraphItems;

    public UpdatePerformanceItemsEvent(ArrayList<ActivityGaugeItem> performanceGraphItems) {
        this.performanceGraphItems = performanceGraphItems;
    }

    public ArrayList<ActivityGaugeItem> getPerformanceGraphItems() {
        return this.performanceGraphItems;
    }
}
