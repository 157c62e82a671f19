/*
 * Holds one email address, which Gson sends under the key userEmail, as a password resend request.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class ResendPasswordRequest {
    @SerializedName("userEmail")
    private String email;

    public ResendPasswordRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
