/*
 * Pairs one key string with a list of InsightArgs, which Gson maps from the "Key" and "Value" JSON
 * entries.
 */
package com.talmero.emerald.server.responses.resultInsightsResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdditionalArgsItem {

    @SerializedName("Value")
    private List<InsightArgs> value;

    @SerializedName("Key")
    private String key;

    public List<InsightArgs> getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }
}
