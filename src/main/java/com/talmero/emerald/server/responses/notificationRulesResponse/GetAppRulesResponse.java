/*
 * Top-level envelope of the app rules response, parsed by Gson and exposed read-only. Only
 * ResponseDictionaryValues maps to a class with typed rule groups, and ResponseDictionaryDT maps
 * to an empty class. Every other member is declared as Object or List<Object>, so Gson fills it
 * with its own generic maps, lists, strings, numbers and booleans.
 */
package com.talmero.emerald.server.responses.notificationRulesResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAppRulesResponse {

    /**
     * There are no setters: values arrive only through Gson's reflection, and a key missing from
     * the JSON leaves its field null.
     */
    @SerializedName("Response")
    private Object response;
    @SerializedName("ResponseExpandoObjectDictionary")
    private Object responseExpandoObjectDictionary;
    @SerializedName("Data")
    private List<Object> data = null;
    @SerializedName("error")
    private Object error;
    /**
     * The field name differs from both the JSON key and its getter, getResponseDictionaryValues.
     * Only the SerializedName annotation binds the key.
     */
    @SerializedName("ResponseDictionaryValues")
    private ResponseDictionaryRulesValues responseDictionaryRulesValues;
    @SerializedName("ResponseDataTable")
    private List<Object> responseDataTable = null;
    @SerializedName("ResponseDictionary")
    private Object responseDictionary;
    @SerializedName("ResponseDictionaryDT")
    private ResponseDictionaryDT responseDictionaryDT;
    @SerializedName("ResponseList")
    private Object responseList;

    /**
     * 
     * @return
     *     The response
     */
    public Object getResponse() {
        return response;
    }

  

    /**
     * 
     * @return
     *     The responseExpandoObjectDictionary
     */
    public Object getResponseExpandoObjectDictionary() {
        return responseExpandoObjectDictionary;
    }

  

    /**
     * 
     * @return
     *     The data
     */
    public List<Object> getData() {
        return data;
    }

    /**
     * 
     * @return
     *     The error
     */
    public Object getError() {
        return error;
    }

   

    /**
     * 
     * @return
     *     The responseDictionaryValues
     */
    public ResponseDictionaryRulesValues getResponseDictionaryValues() {
        return responseDictionaryRulesValues;
    }

  

    /**
     * 
     * @return
     *     The responseDataTable
     */
    public List<Object> getResponseDataTable() {
        return responseDataTable;
    }

   

    /**
     * 
     * @return
     *     The responseDictionary
     */
    public Object getResponseDictionary() {
        return responseDictionary;
    }

  

    /**
     * 
     * @return
     *     The responseDictionaryDT
     */
    public ResponseDictionaryDT getResponseDictionaryDT() {
        return responseDictionaryDT;
    }

    /**
     * 
     * @return
     *     The responseList
     */
    public Object getResponseList() {
        return responseList;
    }

  


}
