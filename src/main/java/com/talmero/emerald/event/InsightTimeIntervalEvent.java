/*
 * Event carrying one DateTuple, set once in the constructor and returned as given by the getter.
 */
package com.talmero.emerald.event;

import com.talmero.emerald.models.DateTuple;

public class InsightTimeIntervalEvent {

    private final DateTuple timeInterval;

    public InsightTimeIntervalEvent(DateTuple timeInterval) {
        this.timeInterval = timeInterval;
    }

    public DateTuple getTimeInterval() {
        return this.timeInterval;
    }
}
