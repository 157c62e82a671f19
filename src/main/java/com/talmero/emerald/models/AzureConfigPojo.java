/*
 * Builds a configuration object that Gson writes out under the snake_case keys given by the
 * @SerializedName annotations. The constructor sets the client id and adds a single AAD authority
 * whose Audience holds the tenant id. The other top-level fields keep their initial values unless
 * a setter changes them. Authorities and Audience are non-static inner classes, so each one is
 * created through an enclosing AzureConfigPojo instance, as the constructor does.
 */
package com.talmero.emerald.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AzureConfigPojo
{
    @SerializedName("client_id")
    private String client_id = "YOUR_CLIENT_ID";

    @SerializedName("authorization_user_agent")
    private String authorization_user_agent = "BROWSER";

    @SerializedName("redirect_uri")
    private String redirect_uri = "msauth://com.talmero.emerald/YOUR_SIGNATURE_HASH";

    @SerializedName("broker_redirect_uri_registered")
    private boolean broker_redirect_uri_registered = true;

    @SerializedName("account_mode")
    private String account_mode = "SINGLE";

    /**
     * The list starts empty, the constructor adds exactly one entry, and setAuthorities replaces
     * the whole list.
     */
    @SerializedName("authorities")
    private ArrayList<Authorities> authorities = new ArrayList<>();

    public AzureConfigPojo(String clientID, String tenantID)
    {
        this.client_id = clientID;
        // The tenant id passes through Audience, which keeps its own default tenant when it is
        // given an empty string.
        this.authorities.add(new Authorities(new Audience(tenantID)));
    }

    public class Authorities
    {
        @SerializedName("type")
        public String type = "AAD";

        /**
         * This field initializer runs before the constructor body, which then replaces the
         * audience with the one passed in.
         */
        @SerializedName("audience")
        public Audience audience = new Audience("");

        public Authorities(Audience audience)
        {
            this.audience = audience;
        }

        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public Audience getAudience()
        {
            return audience;
        }

        public void setAudience(Audience audience)
        {
            this.audience = audience;
        }

    }

    public class Audience
    {
        @SerializedName("type")
        public String type = "AzureADandPersonalMicrosoftAccount";

        @SerializedName("tenant_id")
        public String tenant_id = "YOUR_TENANT_ID";

        /**
         * tenantID must not be null, because equals is called on it. An empty string leaves
         * tenant_id at its initial value, and any other string replaces it.
         */
        public Audience(String tenantID)
        {
            if (!tenantID.equals(""))
                this.tenant_id = tenantID;
        }

        public String getType()
        {
            return type;
        }

        public void setType(String type)
        {
            this.type = type;
        }

        public String getTenant_id()
        {
            return tenant_id;
        }

        public void setTenant_id(String tenant_id)
        {
            this.tenant_id = tenant_id;
        }
    }

    public String getClient_id()
    {
        return client_id;
    }

    public void setClient_id(String client_id)
    {
        this.client_id = client_id;
    }

    public String getAuthorization_user_agent()
    {
        return authorization_user_agent;
    }

    public void setAuthorization_user_agent(String authorization_user_agent)
    {
        this.authorization_user_agent = authorization_user_agent;
    }

    public String getRedirect_uri()
    {
        return redirect_uri;
    }

    public void setRedirect_uri(String redirect_uri)
    {
        this.redirect_uri = redirect_uri;
    }

    public boolean isBroker_redirect_uri_registered()
    {
        return broker_redirect_uri_registered;
    }

    public void setBroker_redirect_uri_registered(boolean broker_redirect_uri_registered)
    {
        this.broker_redirect_uri_registered = broker_redirect_uri_registered;
    }

    public String getAccount_mode()
    {
        return account_mode;
    }

    public void setAccount_mode(String account_mode)
    {
        this.account_mode = account_mode;
    }

    public ArrayList<Authorities> getAuthorities()
    {
        return authorities;
    }

    public void setAuthorities(ArrayList<Authorities> authorities)
    {
        this.authorities = authorities;
    }
}
