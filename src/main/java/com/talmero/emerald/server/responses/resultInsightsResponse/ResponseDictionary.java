/*
 * Gson fills this object from the dictionary part of an insights response, and each field holds
 * the list under its JSON key. The getters return those same list objects, so a change a caller
 * makes to a list shows up for every other holder of this dictionary. The class is not Parcelable,
 * and ResultInsightsResponse does not write it when it is parceled.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ResponseDictionary {
    @SerializedName("Fields")
    private List<FieldsItem> fields;

    @SerializedName("Headers")
    private ArrayList<HeadersItem> headers;

    /**
     * UnitsProduced and KPIs both use KPIsItem entries, so each of them is a list of column name
     * and value pairs.
     */
    @SerializedName("UnitsProduced")
    private List<KPIsItem> unitsProduced;

    /**
     * Totals, Body, Compare and Sum all hold BodyItem entries; only Body can be replaced, through
     * setBody.
     */
    @SerializedName("Totals")
    private List<BodyItem> totals;

    @SerializedName("KPIs")
    private List<KPIsItem> kPIs;

    @SerializedName("Body")
    private ArrayList<BodyItem> body;

    @SerializedName("Compare")
    private ArrayList<BodyItem> Compare;

    @SerializedName("Sum")
    private ArrayList<BodyItem> sum;

    @SerializedName("EventFilter")
    private ArrayList<EventFilter> eventFilters;

    @SerializedName("Translate")
    private ArrayList<TranslateItem> Translate;

    @SerializedName("EventGroupFilter")
    private ArrayList<EventGroupFilter> eventGroupFilters;

    @SerializedName("EventTypeFilter")
    private ArrayList<EventTypeFilter> eventTypeFilters;

    @SerializedName("Target")
    private ArrayList<Target> targets;

    /**
     * Supplies the XAxisItem choices, one of which InsightsItem keeps as its selected x-axis.
     */
    @SerializedName("XAxis")
    private List<XAxisItem> XAxis;

    public List<FieldsItem> getFields() {
        return fields;
    }

    public List<BodyItem> getTotals() {
        return totals;
    }

    public ArrayList<Target> getTargets() {
        return targets;
    }

    public ArrayList<HeadersItem> getHeaders() {
        return headers;
    }

    public ArrayList<BodyItem> getBody() {
        return body;
    }

    public ArrayList<BodyItem> getCompare() {
        return Compare;
    }

    public ArrayList<EventTypeFilter> getEventTypeFilters() {
        return eventTypeFilters;
    }

    public ArrayList<BodyItem> getSum() {
        return sum;
    }
    /**
     * Replaces the list reference outright, so getBody then returns newBody itself. Other code
     * still holding the old list keeps the old rows.
     */
    public void setBody(ArrayList<BodyItem> newBody) {
        this.body = newBody;
    }

    public ArrayList<TranslateItem> getTranslate() {
        return Translate;
    }

    public ArrayList<EventFilter> getEventFilters() {
        return eventFilters;
    }

    public ArrayList<EventGroupFilter> getEventGroupFilters() {
        return eventGroupFilters;
    }


    public List<KPIsItem> getKPIs() {
        return kPIs;
    }

    public List<XAxisItem> getXAxis() {
        return XAxis;
    }

    public List<KPIsItem> getUnitsProduced() {
        return unitsProduced;
    }
}
