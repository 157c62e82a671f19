/*
 * Collects sign-up details (first and last name, email, password typed twice, and a position
 * chosen from a spinner), checks them locally, and hands a CreateNewUserRequest plus the site URL
 * to the host activity. The site URL comes from the fragment arguments in initView and is used
 * both to load positions and in the final callback. Positions are requested each time the view is
 * built. Their names fill the spinner, while mPositionList keeps the full entries so the selected
 * index can be mapped back to an id. The host must implement OnSignUpListener, which onAttach
 * enforces, and tapping the login link pops the back stack.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talmero.emerald.R;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.CreateNewUserRequest;
import com.talmero.emerald.server.responses.UserPositionResponse;

import java.util.ArrayList;
import java.util.List;

public class SignUpFragment extends BaseFragment implements View.OnClickListener {
    private static final String SITE_URL_ARGUMENT = "SITE_URL_ARGUMENT";
    //Components
    private EditText mFirstNameEt;
    private EditText mLastNameEt;
    private EditText mEmailEt;
    private EditText mPasswordEt;
    private EditText mRetypePasswordEt;
    private Spinner mPositionSpinner;
    private TextView mSpannableLoginTv;
    private ImageView mShowPasswordIv;
    private ImageView mShowRetypePasswordIv;
    /**
     * Full position entries from the server; null until a request succeeds. Its order matches the
     * spinner items, and checkFields treats null or empty as no valid position.
     */
    private List<UserPositionResponse.PositionList> mPositionList = null;
    /**
     * Flipped by setPasswordType on each tap of the password eye icon; the retype flag below works
     * the same way for the second field.
     */
    private boolean mPasswordIsShow = false;
    private boolean mPasswordReTypeIsShow = false;
    /**
     * Empty until initView reads the argument; passed to the positions request and to the sign-up
     * callback.
     */
    private String mSiteUrl = "";

    //Arguments
    public static SignUpFragment newInstance(String siteUrl) {
        // Putting the URL in the arguments bundle lets it survive recreation by the framework;
        // initView reads it back with an empty-string default.
        SignUpFragment fragment = new SignUpFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SITE_URL_ARGUMENT, siteUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    //Life cycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        cleanViewParentBeforeCreate(view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mFirstNameEt = view.findViewById(R.id.frag_signup_first_name);
        mLastNameEt = view.findViewById(R.id.frag_signup_last_name);
        mEmailEt = view.findViewById(R.id.frag_signup_email);
        mPasswordEt = view.findViewById(R.id.frag_signup_password);
        mRetypePasswordEt = view.findViewById(R.id.frag_signup_retype_password);
        mPositionSpinner = view.findViewById(R.id.frag_signup_position);
        TextView createAccountTv = view.findViewById(R.id.frag_signup_create_account);
        mSpannableLoginTv = view.findViewById(R.id.frag_signup_login_spannable);
        mShowPasswordIv = view.findViewById(R.id.frag_signup_show_password);
        mShowRetypePasswordIv = view.findViewById(R.id.frag_signup_show_retype_password);
        //OnClickListeners
        createAccountTv.setOnClickListener(this);
        mShowPasswordIv.setOnClickListener(this);
        mShowRetypePasswordIv.setOnClickListener(this);
        // Must run after mSpannableLoginTv is found, since it builds on that view's current text.
        setSpannableString();
        //Set position spinner
        setPositionSpinner(new ArrayList<String>());
        // Arguments
        if (null != getArguments()) {
            // This has to happen before getUserPositions, which sends mSiteUrl and would otherwise
            // send the empty default.
            mSiteUrl = getArguments().getString(SITE_URL_ARGUMENT, "");
        }
        // Get user positions
        getUserPositions();
    }

    /**
     * On success the full list is kept and only the names go to the spinner, in the same order. On
     * failure the spinner is reset to an empty list and mPositionList is left as it was, so
     * checkFields keeps flagging the spinner.
     */
    private void getUserPositions() {
        RequestsManager.getInstance().getUserPosition(mSiteUrl, new RequestsManager.OnRequestManagerResponseListener<UserPositionResponse>() {
            @Override
            public void onRequestSucceed(UserPositionResponse response) {
                mPositionList = response.getPositionList();
                List<String> positionList = new ArrayList<>();
                // For example, entries A with id 3 and B with id 7 give spinner items A, B;
                // picking index 1 later yields id 7 in onSignUpPressed.
                for (UserPositionResponse.PositionList data : mPositionList) {
                    positionList.add(data.getmLName());
                }
                setPositionSpinner(positionList);
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                setPositionSpinner(new ArrayList<String>());
            }
        });
    }

    /**
     * Rebuilds the adapter from the given names; it does nothing when the fragment has no
     * activity, such as when a response arrives after the fragment has left its activity.
     */
    private void setPositionSpinner(List<String> positionList) {
        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, positionList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mPositionSpinner.setAdapter(adapter);
            // The listener is installed again with each new adapter. A selection made while
            // mPositionList is still null sends another positions request.
            mPositionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (null == mPositionList) getUserPositions();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Appends a space and the login string to the view's existing text and turns only the appended
     * word into a coloured link. Example: existing text of length 24 gives a span from index 25 to
     * the end, skipping the separating space.
     */
    private void setSpannableString() {
        String text = mSpannableLoginTv.getText() + " " + getString(R.string.login);
        SpannableString spannable = new SpannableString(text);
        ClickableSpan clickableSpanGoToLogin = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                goToLogin();
            }
        };
        int startGoToLoginIndex = mSpannableLoginTv.getText().length() + 1;
        int endGoToLoginIndex = spannable.length();
        spannable.setSpan(clickableSpanGoToLogin, startGoToLoginIndex, endGoToLoginIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorGoToLogin = new ForegroundColorSpan(getResources().getColor(R.color.C16));
        spannable.setSpan(foregroundColorGoToLogin, startGoToLoginIndex, endGoToLoginIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableLoginTv.setText(spannable);
        // The transparent highlight hides the tint shown while the link is pressed.
        // LinkMovementMethod is what lets the ClickableSpan receive taps at all.
        mSpannableLoginTv.setHighlightColor(Color.TRANSPARENT);
        mSpannableLoginTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void goToLogin() {
        // Pops the back stack this fragment was added to.
        getParentFragmentManager().popBackStack();
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id. Create-account runs the checks, which submit only if all of them
        // pass; each eye icon toggles its own field.
        switch (v.getId()) {
            case R.id.frag_signup_create_account:
                checkFields();
                break;
            case R.id.frag_signup_show_password: {
                setPasswordType();
                break;
            }
            case R.id.frag_signup_show_retype_password: {
                setPasswordReType();
            }
        }
    }

    /**
     * Flips the password field between hidden and visible text and swaps the icon to match. The
     * visible branch also places the cursor after the last character.
     */
    private void setPasswordType() {
        if (mPasswordIsShow) {
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mShowPasswordIv.setImageResource(R.drawable.baseline_visibility_off_black_24);
            mPasswordIsShow = false;
        } else {
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mShowPasswordIv.setImageResource(R.drawable.baseline_visibility_black_24);
            mPasswordEt.setSelection(mPasswordEt.getText().length());
            mPasswordIsShow = true;
        }
    }

    /**
     * The same toggle as setPasswordType, applied to the retype field with its own state flag.
     */
    private void setPasswordReType() {
        if (mPasswordReTypeIsShow) {
            mRetypePasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mShowRetypePasswordIv.setImageResource(R.drawable.baseline_visibility_off_black_24);
            mPasswordReTypeIsShow = false;
        } else {
            mRetypePasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mShowRetypePasswordIv.setImageResource(R.drawable.baseline_visibility_black_24);
            mRetypePasswordEt.setSelection(mRetypePasswordEt.getText().length());
            mPasswordReTypeIsShow = true;
        }
    }

    /**
     * Runs every check without stopping at the first failure, so in one pass each invalid field
     * turns red and each valid one gets its normal background back. The rules are: names not
     * empty, email matching the platform email pattern, password at least 5 characters, retype
     * equal to password, and a loaded, non-empty position list.
     */
    private void checkFields() {
        boolean isCompleteForSubmit = true;
        isCompleteForSubmit = validTextField(isCompleteForSubmit, mFirstNameEt);
        isCompleteForSubmit = validTextField(isCompleteForSubmit, mLastNameEt);
        if (TextUtils.isEmpty(mEmailEt.getText().toString()) ||
                !(Patterns.EMAIL_ADDRESS.matcher(mEmailEt.getText().toString()).matches())) {
            isCompleteForSubmit = false;
            mEmailEt.setBackgroundResource(R.drawable.text_field_selected_red);
        } else {
            mEmailEt.setBackgroundResource(R.drawable.edit_text_background_selector);
        }
        // A 4-character password fails and a 5-character one passes; spaces count toward the
        // length.
        if (mPasswordEt.getText().toString().length() < 5) {
            isCompleteForSubmit = false;
            mPasswordEt.setBackgroundResource(R.drawable.text_field_selected_red);
        } else {
            mPasswordEt.setBackgroundResource(R.drawable.edit_text_background_selector);
        }
        // This is an exact string comparison, so a 4-character password typed identically twice is
        // flagged only on the password field.
        if (!mPasswordEt.getText().toString().equals(mRetypePasswordEt.getText().toString())) {
            isCompleteForSubmit = false;
            mRetypePasswordEt.setBackgroundResource(R.drawable.text_field_selected_red);
        } else {
            mRetypePasswordEt.setBackgroundResource(R.drawable.edit_text_background_selector);
        }
        // This checks the loaded list, not whether the spinner has a selection.
        if (null == mPositionList || mPositionList.size() == 0) {
            isCompleteForSubmit = false;
            mPositionSpinner.setBackgroundResource(R.drawable.text_field_selected_red);
        } else {
            mPositionSpinner.setBackgroundResource(R.drawable.edit_text_background_selector);
        }
        if (isCompleteForSubmit) onSignUpPressed();
    }

    /**
     * An empty field is marked red and makes the method return false. Otherwise the normal
     * background is restored and the incoming flag is passed through unchanged, so a false from an
     * earlier field is never turned back to true.
     */
    private boolean validTextField(boolean isCompleteForSubmit, EditText editText) {
        if (editText.getText().toString().length() == 0) {
            isCompleteForSubmit = false;
            editText.setBackgroundResource(R.drawable.text_field_selected_red);
        } else {
            editText.setBackgroundResource(R.drawable.edit_text_background_selector);
        }
        return isCompleteForSubmit;
    }


    //Callbacks
    public interface OnSignUpListener {
        /**
         * Receives the site URL this fragment was created with and the filled-in request.
         */
        void onSignUpPressed(String siteUrl, CreateNewUserRequest createNewUserRequest);
    }

    /**
     * Set in onAttach from the host context and cleared in onDetach; onSignUpPressed does nothing
     * while it is null.
     */
    private OnSignUpListener mListener;

    /**
     * Reads each field's current text at call time; checkFields calls it only after every rule has
     * passed.
     */
    public void onSignUpPressed() {
        if (mListener != null) {
            // The last argument is the id of the position at the spinner's selected index. Its
            // order matches mPositionList as built in getUserPositions.
            CreateNewUserRequest createNewUserRequest = new CreateNewUserRequest(0, mFirstNameEt.getText().toString(), mLastNameEt.getText().toString(), mEmailEt.getText().toString(), mPasswordEt.getText().toString(), mPositionList.get(mPositionSpinner.getSelectedItemPosition()).getmId());
            mListener.onSignUpPressed(mSiteUrl, createNewUserRequest);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that does not implement the listener fails right away with a
        // RuntimeException, rather than later at submission.
        if (context instanceof OnSignUpListener) {
            mListener = (OnSignUpListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnSignUpListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from calling into a host it is no longer
        // attached to.
        mListener = null;
    }
}
