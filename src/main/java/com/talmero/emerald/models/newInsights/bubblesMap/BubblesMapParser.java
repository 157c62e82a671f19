/*
 * Stores an insights id and, from the constructor, hands the body items to createBubblesMapData.
 * That method acts only when the id is 228, building a local ControllerUserHistory list while
 * looping over the items.
 */
package com.talmero.emerald.models.newInsights.bubblesMap;

import com.talmero.emerald.server.responses.resultInsightsResponse.BodyItem;

import java.util.ArrayList;

public class BubblesMapParser {
    private final int insightsId;

    public BubblesMapParser(ArrayList<BodyItem> bodyItems, int insightsId) {
        // insightsId is set before createBubblesMapData runs because that method branches on it;
        // swapping the two lines would test the default 0.
        this.insightsId = insightsId;
        createBubblesMapData(bodyItems);
    }

    private void createBubblesMapData(ArrayList<BodyItem> bodyItems) {
//TODO   CREATE BUBBLES MAP DATA FOR INSIGHTS MANAGER

        if (insightsId == 228) {
            ArrayList<ControllerUserHistory> controllerUserHistories = new ArrayList<ControllerUserHistory>();
            for (BodyItem bodyItem : bodyItems) {
            }
        }


    }

    /**
     * instanceof yields false for null, so isString(null) returns false.
     */
    public <T> boolean isString(T input) {
        return input instanceof String;
    }
}
