/*
 * Form for adding a site, or editing one when a site id argument is given, with name and URL
 * fields. Pressing done checks both fields, turns a bare value into a full https URL, refuses in
 * add mode a URL already used by an alias, and passes name, URL and the edited Site to the target
 * fragment's checkFactoryUrl. A target fragment implementing OnLoginListener must be set before
 * the fragment is attached, and error croutons are shown through the activity.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.fragments.interfaces.OnCroutonRequestListener;
import com.talmero.emerald.fragments.interfaces.OnLoginListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.models.Site;

public class NewFactoryFragment extends BaseFragment {


    /**
     * Set only through newInstance(String); the no-argument factory gives add mode.
     */
    private static final String SITE_ID_ARGUMENT = "com.talmero.emerald.fragments.site_argument";

    private EditText mFactoryName;
    private EditText mFactoryUrl;
    private OnLoginListener mCallback;
    private OnCroutonRequestListener mCroutonCallback;
    /**
     * Null in add mode. In edit mode it is passed on so the caller updates this site instead of
     * creating a new one.
     */
    private Site mSite;
    private static final int CROUTON_DURATION = 5000;

    public NewFactoryFragment() {
    }

    public static NewFactoryFragment newInstance(String siteId) {
        NewFactoryFragment fragment = new NewFactoryFragment();

        Bundle args = new Bundle();
        args.putString(SITE_ID_ARGUMENT, siteId);
        fragment.setArguments(args);

        return fragment;
    }

    public static NewFactoryFragment newInstance() {
        return new NewFactoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_factory, container, false);
        cleanViewParentBeforeCreate(view);

        mFactoryName = view.findViewById(R.id.FNF_factory_name);
        mFactoryUrl = view.findViewById(R.id.FNF_factory_url);

        TextView doneTv = view.findViewById(R.id.FNF_done);
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFields();
            }
        });

        if(getArguments()!= null && getArguments().containsKey(SITE_ID_ARGUMENT)){
            String siteId = getArguments().getString(SITE_ID_ARGUMENT);
            // Edit mode fills the name field and fills the URL field with the site's original
            // name.
            if(!TextUtils.isEmpty(siteId)){
                mSite = AccountManager.getInstance().getSiteById(siteId);
                mFactoryName.setText(mSite.getSiteName());
                mFactoryUrl.setText(mSite.getOriginalSiteName());
                TextView titleTextView = (TextView)view.findViewById(R.id.FNF_main_title_tv);
                titleTextView.setText(getString(R.string.edit_factory));
            }
        }
        return view;
    }

    private void checkFields() {
        // Both fields are always checked, so each invalid field turns red in a single pass; only
        // the URL error also shows a crouton.
        boolean canContinue = true;


        // Removing every character outside letters, digits and _ / , . : - and comparing the
        // result with the input rejects input that contains any other character; "my site" becomes
        // "mysite", which differs, so it is refused.
        String replaceAllFactoryUrl = mFactoryUrl.getText().toString().replaceAll("[^a-zA-Z0-9_/,.:-]", "");
        if (TextUtils.isEmpty(mFactoryUrl.getText().toString()) ||
                !mFactoryUrl.getText().toString().equals(replaceAllFactoryUrl)) {

            mFactoryUrl.setBackgroundResource(R.drawable.text_field_selected_red);
            showCrouton(new SpannableStringBuilder(getResources().getString(R.string.illegal_chars)));
            canContinue = false;
        }else{
            mFactoryUrl.setBackgroundResource(R.drawable.edit_text_background_selector);
        }

        if (TextUtils.isEmpty(mFactoryName.getText().toString())) {

            mFactoryName.setBackgroundResource(R.drawable.text_field_selected_red);
            canContinue = false;
        } else {
            mFactoryName.setBackgroundResource(R.drawable.edit_text_background_selector);
        }

        if (canContinue) {
            String urlFactory = mFactoryUrl.getText().toString().trim().replace(" ", "");
            if(!urlFactory.toLowerCase().startsWith("https://")) {
                urlFactory = String.format("https://api%1$s.my.talmero.com", mFactoryUrl.getText().toString().trim().replace(" ", ""));
            }
            if (checkSite(urlFactory) && mCallback != null) {
                mCallback.checkFactoryUrl(mFactoryName.getText().toString(), urlFactory, mSite);
            }
        }
    }

    /**
     * Only add mode checks for an existing alias with the same URL; edit mode always passes.
     */
    private boolean checkSite(String urlFactory) {
        boolean toReturn = true;
        if (mSite == null) {
            if (AccountManager.getInstance().getAliasForSiteUrlExcludingSiteId(urlFactory, null) != null) {
                toReturn = false;
                showCrouton(new SpannableStringBuilder(getString(R.string.login_alias_already_exists_with_the_same_url)));
            }
        }
        return toReturn;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A null target gives a null callback, and checkFields then skips the checkFactoryUrl
            // call.
            mCallback = (OnLoginListener) getTargetFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnSessionListener interface");
        }

        try {
            mCroutonCallback = (OnCroutonRequestListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnCroutonRequestListener interface");
        }

    }

    private void showCrouton(final SpannableStringBuilder message) {
        if (getActivity() != null) {
            // Posted to the UI thread and anchored to this form's crouton view; it is shown for
            // CROUTON_DURATION milliseconds as a credentials error.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mCroutonCallback != null) {
                        mCroutonCallback.onShowCroutonRequest(getActivity(), message, CROUTON_DURATION, R.id.new_factory_fragment_crouton_anchor, CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                    }
                }
            });
        }
    }
}
