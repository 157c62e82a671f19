/*
 * A standard reply whose "ResponseDictionaryDT" object holds a list of users, each with an ID and
 * a display name.
 */
package com.talmero.emerald.server.responses;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UsersForTaskResponse extends StandardResponse {

    @SerializedName("ResponseDictionaryDT")
    private DictionaryDTResponse mDictionaryDTResponse;

    public UsersForTaskResponse(boolean succeed, int resultCode, ErrorResponse mErrorResponse) {
        super(succeed, resultCode, mErrorResponse);
    }

    public DictionaryDTResponse getmDictionaryDTResponse() {
        return mDictionaryDTResponse;
    }

    public class DictionaryDTResponse {

        @SerializedName("Users")
        private ArrayList<TaskUser> mUserList;

        public ArrayList<TaskUser> getUserList() {
            return mUserList;
        }
    }


    /**
     * A non-static inner class, so building one by hand needs an enclosing response, as in
     * response.new TaskUser(id, name).
     */
    public class TaskUser {

        @SerializedName("ID")
        private int id;

        @SerializedName("DisplayName")
        private String name;

        public TaskUser(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            // A missing display name comes back as "", so callers can show or compare it without a
            // null check; the field itself stays null.
            return name == null ? "" : name;
        }
    }
}
