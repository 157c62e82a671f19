/*
 * onCreate decides whether the login is for a stored site or a new one. A site id that
 * AccountManager resolves means a stored site, and then its name and URL come from that site;
 * otherwise the factory-name and URL arguments are used. onCreateView wires every button to
 * onClick and builds the sign-up link. It hides the Microsoft button until checkAzure answers.
 * Both login buttons set mIsAzureLogin and call performLogin. That method checks the server
 * version, registers a login listener with AccountManager and then starts the chosen login. The
 * listener dismisses the progress and reports to mCallback, the target fragment. Every error is
 * shown as a crouton through the activity.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentLoginBinding;
import com.talmero.emerald.fragments.interfaces.OnCroutonRequestListener;
import com.talmero.emerald.fragments.interfaces.OnLoginListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.AzureManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.InitResponse;
import com.talmero.emerald.server.responses.ServerVersion;
import com.talmero.emerald.server.responses.StandardResponse;

import java.util.List;

/**
 * Login to one factory, a new one (name and URL from NewFactoryFragment) or a stored one (by site
 * id), with user name and password or, where the site offers it, with a Microsoft account. The
 * result goes to the target fragment's OnLoginListener. A second view sends a forgotten password
 * to an e-mail address.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The site-id key selects the stored-site path in onCreate; the other two keys describe a new
     * factory.
     */
    private static final String SITE_ID_ARGUMENT = "com.talmero.emerald.fragments.login_site_id";
    private static final String FACTORY_NAME_ARGUMENT = "com.talmero.emerald.fragments.login_factory_name";
    private static final String SITE_URL_ARGUMENT = "com.talmero.emerald.fragments.login_site_url";
    /**
     * Passed as the duration of every crouton this fragment requests.
     */
    private static final int CROUTON_DURATION = 5000;
    /**
     * The init key whose presence offers the Microsoft login.
     */
    private static final String DISPLAY_LOGIN_WITH_AZURE = "DisplayLoginWithAzure";

    private FragmentLoginBinding mBinding;
    private OnLoginListener mCallback;
    private OnCroutonRequestListener mCroutonCallback;

    /**
     * Starts true and is cleared only when onCreate finds a stored site. It decides which login
     * call AccountManager receives and which success callback fires.
     */
    private boolean mIsNewSite = true;
    private String mSiteId;
    private String mSiteName;
    private String mSiteUrl;
    /**
     * Only showLoginView and showForgotPasswordView change this.
     */
    private boolean mIsLogin = true;
    /**
     * Starts false, so the first tap on the eye button makes the password visible.
     */
    private boolean mPasswordIsShow = false;
    /**
     * Set once the user chose the Microsoft login, so performLogin repeats that one.
     */
    private boolean mIsAzureLogin = false;

    public LoginFragment() {
    }

    /**
     * Logs in again to a stored site.
     */
    public static LoginFragment newInstance(String siteId) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(SITE_ID_ARGUMENT, siteId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs in to a new factory.
     */
    public static LoginFragment newInstance(String factoryName, String siteUrl) {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        args.putString(FACTORY_NAME_ARGUMENT, factoryName);
        args.putString(SITE_URL_ARGUMENT, siteUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every site field stays null and the login counts as a new site.
        if (getArguments() != null) {
            mSiteId = getArguments().getString(SITE_ID_ARGUMENT);
            Site site = AccountManager.getInstance().getSiteById(mSiteId);
            if (site != null) {
                mIsNewSite = false;
                mSiteName = site.getSiteName();
                mSiteUrl = site.getSiteUrl();
            } else {
                // The site id did not resolve, so this is a new factory.
                mSiteName = getArguments().getString(FACTORY_NAME_ARGUMENT);
                mSiteUrl = getArguments().getString(SITE_URL_ARGUMENT);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentLoginBinding.inflate(inflater, container, false);
        View view = mBinding.getRoot();
        cleanViewParentBeforeCreate(view);

        // For a stored site the saved user name is filled in, and the password must be typed
        // again.
        if (!mIsNewSite) {
            Site site = AccountManager.getInstance().getSiteById(mSiteId);
            if (site != null) {
                mBinding.userName.setText(site.getUserName());
            }
        }

        // All five views share onClick, which dispatches on the view id.
        mBinding.FLDone.setOnClickListener(this);
        mBinding.FLShowPasswors.setOnClickListener(this);
        mBinding.FLForgotPassword.setOnClickListener(this);
        mBinding.FLSendPassword.setOnClickListener(this);
        mBinding.FLAzureLil.setOnClickListener(this);
        // This appends to the layout's own text, so it must run on a freshly inflated binding.
        setSpannableString();

        // The button stays hidden if the init request fails or the key is false.
        mBinding.FLAzureLil.setVisibility(View.GONE);
        checkAzure();
        // A newly created view always opens on the login fields, never on the forgot-password
        // form.
        showLoginView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A fragment with no target gives a null mCallback without an exception, and each use
            // of mCallback checks for null.
            mCallback = (OnLoginListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnLoginListener interface");
        }

        try {
            mCroutonCallback = (OnCroutonRequestListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnCroutonRequestListener interface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Replies that arrive after detach find both callbacks null and skip them.
        mCallback = null;
        mCroutonCallback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.FL_done:
                // The flag is set before performLogin because both the field check and the server
                // reply read it.
                mIsAzureLogin = false;
                performLogin();
                break;
            case R.id.FL_show_passwors:
                setPasswordType();
                break;
            case R.id.FL_forgot_password:
                showForgotPasswordView();
                break;
            case R.id.FL_send_password:
                sendPassword();
                break;
            case R.id.FL_azure_lil:
                mIsAzureLogin = true;
                performLogin();
                break;
        }
    }

    /**
     * The site's init values tell whether it offers the Microsoft login; they also store the
     * Microsoft client and tenant the sign-in uses.
     */
    private void checkAzure() {
        RequestsManager.getInstance().checkAzure(mSiteUrl, new RequestsManager.OnRequestManagerResponseListener<InitResponse>() {
            @Override
            public void onRequestSucceed(InitResponse response) {
                boolean displayAzure = false;
                // A missing list or key leaves displayAzure false. If the key repeats, the last
                // value wins.
                if (response != null && response.getKeyValueList() != null) {
                    for (InitResponse.ResponseKeysAndValues keyValue : response.getKeyValueList()) {
                        if (DISPLAY_LOGIN_WITH_AZURE.equals(keyValue.getmKey())) {
                            displayAzure = isTrue(keyValue.getValue());
                        }
                    }
                }
                // The reply can come after the fragment left its activity. isAdded keeps the view
                // untouched in that case.
                if (mBinding != null && isAdded()) {
                    mBinding.FLAzureLil.setVisibility(displayAzure ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                // Without the init values only the password login is offered.
            }
        });
    }

    /**
     * Values arrive as JSON booleans, numbers or text: true, 1 and "true" offer the login.
     */
    private static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // intValue truncates, so 2 offers the login but 0.5 becomes 0 and does not.
            return ((Number) value).intValue() != 0;
        }
        // For example, "TRUE" and "1" give true, while "yes" and null give false.
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    /**
     * Logs in the way the user chose: with the typed user name and password, or again with a
     * Microsoft account (also when the Microsoft session has to be renewed). The server is first
     * asked for its API version; a server without one does not support the app.
     */
    public void performLogin() {
        // The Microsoft login needs no typed fields, so it skips the check.
        if (!mIsAzureLogin && !checkFields()) {
            return;
        }
        // Every path out of the version request dismisses this dialog, either directly or through
        // the login listener.
        ProgressDialogManager.show(getActivity());
        RequestsManager.getInstance().getServerVersion(mSiteUrl, new RequestsManager.OnRequestManagerResponseListener<List<ServerVersion>>() {
            @Override
            public void onRequestSucceed(List<ServerVersion> response) {
                // Without a view the typed fields cannot be read, so the login stops.
                if (mBinding == null) {
                    ProgressDialogManager.dismiss();
                    return;
                }
                // The listener is registered before the login call, so the login result reaches
                // it.
                registerLoginListener();
                if (mIsAzureLogin) {
                    // The progress shows again once the Microsoft sign-in answered.
                    ProgressDialogManager.dismiss();
                    loginWithAzure();
                } else {
                    // The user name is trimmed but the password is not, so spaces inside a
                    // password are kept.
                    AccountManager.getInstance().performLogin(mIsNewSite, mSiteName, mSiteUrl, mSiteId,
                            mBinding.userName.getText().toString().trim(), mBinding.password.getText().toString());
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                ProgressDialogManager.dismiss();
                // getString needs the fragment attached, so the message is skipped otherwise.
                if (getActivity() != null) {
                    showCrouton(new SpannableStringBuilder(getString(R.string.version_not_supported)));
                }
            }
        });
    }

    private void loginWithAzure() {
        // Once the account has signed in, the site login goes through AccountManager with the
        // account's name, token and client id. Its result then arrives at the listener registered
        // in performLogin.
        AzureManager.getInstance(null).activateLogin(new AzureManager.AzureListener() {
            @Override
            public void onSignedIn(String name, String token, String clientId) {
                if (getActivity() != null) {
                    ProgressDialogManager.show(getActivity());
                }
                AccountManager.getInstance().performLoginAzure(mIsNewSite, mSiteName, mSiteUrl, mSiteId, name, token, clientId);
            }
        });
    }

    private void registerLoginListener() {
        AccountManager.getInstance().registerLoginListener(new AccountManager.OnLoginListener() {
            @Override
            public void onLoginSucceeded(String plantName) {
                ProgressDialogManager.dismiss();
                if (mCallback != null) {
                    // A new site reports onLoginSuccess; a stored site reports
                    // onUpdatedSuccessfully with the plant name.
                    if (mIsNewSite) {
                        mCallback.onLoginSuccess(plantName);
                    } else {
                        mCallback.onUpdatedSuccessfully(plantName);
                    }
                }
            }

            @Override
            public void onLoginFailed(ErrorObject.ErrorCode errorCode) {
                ProgressDialogManager.dismiss();
                if (getActivity() != null) {
                    // Only a credentials mismatch gets the specific text; every other error code
                    // shows the general login failure.
                    if (errorCode == ErrorObject.ErrorCode.Credentials_mismatch) {
                        showCrouton(new SpannableStringBuilder(getString(R.string.could_not_log_in) + " " + getString(R.string.credentials_error)));
                    } else {
                        showCrouton(new SpannableStringBuilder(getString(R.string.login_failed)));
                    }
                }
            }
        });
    }

    /**
     * Both fields are checked before returning, so every empty field is marked at once.
     */
    private boolean checkFields() {
        // For example, an empty user name with a filled password marks the user name red, resets
        // the password background and returns false.
        boolean canContinue = true;
        // The user name is trimmed, so spaces alone count as empty. The password is not trimmed,
        // so "  " passes.
        if (TextUtils.isEmpty(mBinding.userName.getText().toString().trim())) {
            mBinding.userName.setBackgroundResource(R.drawable.text_field_selected_red);
            canContinue = false;
        } else {
            mBinding.userName.setBackgroundResource(R.drawable.edit_text_background_selector);
        }
        if (TextUtils.isEmpty(mBinding.password.getText().toString())) {
            mBinding.password.setBackgroundResource(R.drawable.text_field_selected_red);
            canContinue = false;
        } else {
            mBinding.password.setBackgroundResource(R.drawable.edit_text_background_selector);
        }
        return canContinue;
    }

    private void setPasswordType() {
        if (mPasswordIsShow) {
            // Switching back to the password variation masks the characters again.
            mBinding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mBinding.FLShowPasswors.setImageResource(R.drawable.baseline_visibility_off_black_24);
            mPasswordIsShow = false;
        } else {
            mBinding.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mBinding.FLShowPasswors.setImageResource(R.drawable.baseline_visibility_black_24);
            mPasswordIsShow = true;
        }
        // Without this, the cursor would not stay at the end of the text after the input type
        // changes.
        mBinding.password.setSelection(mBinding.password.getText().length());
    }

    /**
     * False while the forgot-password view shows; back then returns to the login view.
     */
    public boolean getIsLogin() {
        return mIsLogin;
    }

    public void showLoginView() {
        mIsLogin = true;
        mBinding.FLForgotPasswordLil.setVisibility(View.GONE);
        mBinding.FLMainFieldsLil.setVisibility(View.VISIBLE);
    }

    private void showForgotPasswordView() {
        mIsLogin = false;
        mBinding.FLMainFieldsLil.setVisibility(View.GONE);
        mBinding.FLForgotPasswordLil.setVisibility(View.VISIBLE);
    }

    /**
     * The server mails the password to the address; success returns to the login view.
     */
    private void sendPassword() {
        final String email = mBinding.FLForgotEmailEt.getText().toString().trim();
        // An invalid address marks the field red and sends no request.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mBinding.FLForgotEmailEt.setBackgroundResource(R.drawable.text_field_selected_red);
            return;
        }
        mBinding.FLForgotEmailEt.setBackgroundResource(R.drawable.edit_text_background_selector);
        ProgressDialogManager.show(getActivity());
        RequestsManager.getInstance().postResendPassword(mSiteUrl, email, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse response) {
                ProgressDialogManager.dismiss();
                // The view is touched only if it still exists and the fragment is attached.
                if (getActivity() != null && mBinding != null) {
                    showLoginView();
                    showCrouton(new SpannableStringBuilder(getString(R.string.operation_succeeded)), CroutonCreator.CroutonType.SUCCESS);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                ProgressDialogManager.dismiss();
                if (getActivity() != null) {
                    // An empty server description falls back to the generic error text.
                    String message = error.getDetailedDescription().isEmpty() ? getString(R.string.sorry_an_error_occurred) : error.getDetailedDescription();
                    showCrouton(new SpannableStringBuilder(message));
                }
            }
        });
    }

    /**
     * The layout's text followed by the sign-up link, which opens the sign-up screen for this
     * factory's URL.
     */
    private void setSpannableString() {
        // The link text follows the layout's own text after one space.
        String text = mBinding.FLSignupSpannable.getText() + " " + getString(R.string.sign_up);
        SpannableString spannable = new SpannableString(text);
        ClickableSpan clickableSpanGoToSignUp = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mCallback != null) {
                    mCallback.goToSignUp(mSiteUrl);
                }
            }
        };
        // For example, if the layout text is 10 characters long, the space is at 10 and the link
        // covers from 11 to the end. Only the sign_up words are clickable and coloured.
        int startIndex = mBinding.FLSignupSpannable.getText().length() + 1;
        int endIndex = spannable.length();
        spannable.setSpan(clickableSpanGoToSignUp, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.C16)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.FLSignupSpannable.setText(spannable);
        // A tap on the link shows no coloured highlight box.
        mBinding.FLSignupSpannable.setHighlightColor(Color.TRANSPARENT);
        // ClickableSpan receives taps only when the TextView has LinkMovementMethod.
        mBinding.FLSignupSpannable.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showCrouton(SpannableStringBuilder message) {
        // Each failure message uses the CREDENTIALS_ERROR style unless a type is given.
        showCrouton(message, CroutonCreator.CroutonType.CREDENTIALS_ERROR);
    }

    /**
     * Shown in this fragment's root, login_fragment_crouton_anchor.
     */
    private void showCrouton(final SpannableStringBuilder message, final CroutonCreator.CroutonType type) {
        // Without an attached activity or crouton listener the message is dropped.
        if (getActivity() != null && mCroutonCallback != null) {
            mCroutonCallback.onShowCroutonRequest(getActivity(), message, CROUTON_DURATION, R.id.login_fragment_crouton_anchor, type);
        }
    }
}
