/*
 * Holds a list of translation maps and looks up one entry's text in the current language, falling
 * back to the first language and then to an empty string.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ResponseKPIS {

    @SerializedName("error")
    ErrorResponse mError;

    @SerializedName("ResponseList")
    ArrayList<HashMap<String, String>> mTranslationList;

    public ErrorResponse getmError() {
        return mError;
    }

    public ArrayList<HashMap<String, String>> getmTranslationList() {
        return mTranslationList;
    }

    /**
     * The first map whose "name" or "Name" value equals name wins. name must not be null, because
     * it is the receiver of equals. A null or empty list, or no match, gives "".
     */
    public String getKPIByName(String name) {

        if (mTranslationList != null && !mTranslationList.isEmpty()) {
            for (HashMap<String, String> map: mTranslationList) {

                if (map != null && ((map.get("name") != null && name.equals(map.get("name"))) || (map.get("Name") != null && name.equals(map.get("Name"))))) {
                    String temp = map.get(LanguageHelper.languagesCode3Letters[LanguageHelper.getPositionByLanguageCode()]);
                    if (temp == null || temp.isEmpty()) { // fall back to the first language
                        temp = map.get(LanguageHelper.languagesCode3Letters[0]);
                    }

                    return temp != null ? temp : "";
                }
            }
        }

        return "";
    }

}
