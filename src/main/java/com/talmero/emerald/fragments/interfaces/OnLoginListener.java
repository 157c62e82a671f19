/*
 * Declares login-flow callbacks: checking a factory site URL, going to sign-up with a username,
 * and reporting an updated token or login response.
 */
package com.talmero.emerald.fragments.interfaces;

import com.talmero.emerald.models.Site;

public interface OnLoginListener {


    void checkFactoryUrl(String site, String factoryName, Site factory);

    void goToSignUp(String username);

    void onUpdatedSuccessfully(String token);

    void onLoginSuccess(String response);

}
