/*
 * Declares callbacks for showing a crouton on an activity from either a plain string or spannable
 * text, with a text resource id, optional height and CroutonCreator type, plus one that hides the
 * connectivity crouton.
 */
package com.talmero.emerald.fragments.interfaces;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.talmero.emerald.managers.CroutonCreator;

public interface OnCroutonRequestListener {

    // region ========================= Interface Methods ==========================================
    void onShowCroutonRequest(Activity activity, String optionalText, int textId, int optionalHeight, CroutonCreator.CroutonType croutonType);

    void onShowCroutonRequest(Activity activity, SpannableStringBuilder spannableText, int textId, int optionalHeight, CroutonCreator.CroutonType croutonType);

    void onHideConnectivityCroutonRequest();
    // endregion
}
