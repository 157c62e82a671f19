/*
 * Groups the four rule lists of the response dictionary, each a RuleValues tree. The Availability
 * key lands in the field ruleValues, which getAvailability returns. A missing key leaves its group
 * null.
 */
package com.talmero.emerald.server.responses.notificationRulesResponse;

import com.google.gson.annotations.SerializedName;

public class ResponseDictionaryRulesValues {

    @SerializedName("Notifications")
    private RuleValues notifications;
    @SerializedName("Availability")
    private RuleValues ruleValues;
    @SerializedName("Departments")
    private RuleValues departments;
    @SerializedName("Topics")
    private RuleValues topics;


    public RuleValues getAvailability() {
        return ruleValues;
    }

    public RuleValues getDepartments() {
        return departments;
    }

    public RuleValues getTopics() {
        return topics;
    }

    public RuleValues getNotifications() {
        return notifications;
    }

}
