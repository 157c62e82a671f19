/*
 * Shows service calls and technicians for one machine in a tabbed pager, and lets the user cancel
 * a call or open a new-call form and send it. Open calls come either from the launching intent or
 * from the server, and technicians are fetched on each create; the progress bar stays until both
 * answers, success or failure, have arrived. After a cancel or a new call succeeds, open calls are
 * fetched again in a refresh mode that hides the progress bar directly. Fragments reach the
 * activity through the cancel and send-call listener interfaces, and speech results under request
 * code 1213 go to the visible new-call form.
 */
package com.talmero.emerald.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.talmero.emerald.R;
import com.talmero.emerald.adapters.TechniciansPagerAdapter;
import com.talmero.emerald.fragments.NewTacticianCallFragment;
import com.talmero.emerald.fragments.TechniciansCallsFragment;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.PostTechnicianCallRequest;
import com.talmero.emerald.server.requests.RespondToNotificationRequest;
import com.talmero.emerald.server.responses.ResponseStatus;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansItem;
import com.talmero.emerald.server.responses.getAllTechnicians.AllTechniciansResponse;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.CallsItem;
import com.talmero.emerald.server.responses.getOpenCallsAnd24Hours.GetOpenCallsAnd24HoursResponse;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>TechniciansActivity</h1>
 */
public class TechniciansActivity extends AppCompatActivity implements TechniciansCallsFragment.OnCancelTechnicianCall, NewTacticianCallFragment.OnSendCallPressedListener, View.OnClickListener {
    // ATTRIBUTES:
    // General:
    private Site mSite = AccountManager.getInstance().getSelectedSite();

    // Data (Extras):
    private static final String MACHINE_ID = "MACHINE_ID";
    /**
     * Read by getExtras; stays 0 when the intent carries no id, and is sent with every open-calls
     * and new-call request.
     */
    private int mMachineID;
    private static final String MACHINE_NAME = "MACHINE_NAME";
    private String mMachineName;
    private static final String OPEN_CALLS = "OPEN_CALLS";
    /**
     * Calls handed over by the caller; when null, onCreate fetches them, and each later fetch
     * replaces the value.
     */
    private GetOpenCallsAnd24HoursResponse mOpenCalls;


    // Data (Server):
    private AllTechniciansResponse mTechnicians;
    /**
     * Set once the matching request has answered, success or failure; stopProgressBar hides the
     * bar only when both are set.
     */
    private boolean isReceivedOpenCalls;
    private boolean isReceivedTechnicians;

    // UI
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TechniciansPagerAdapter mTechniciansPagerAdapter;
    private ProgressBar mProgress;
    private Button mNewCall;


    // METHODS:
    // Init:

    public static void openTechniciansActivity(Activity activity, int mMachineID, String machineName, GetOpenCallsAnd24HoursResponse openCallsResponse) {
        // The open-calls response travels as a parcelable extra; passing null makes the new
        // activity fetch the calls itself.
        Intent techniciansIntent = new Intent(activity, TechniciansActivity.class);
        techniciansIntent.putExtra(MACHINE_ID, mMachineID);
        techniciansIntent.putExtra(MACHINE_NAME, machineName);
        techniciansIntent.putExtra(OPEN_CALLS, openCallsResponse);
        activity.startActivity(techniciansIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanguageHelper.initLanguage(getBaseContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_technicias);

        getExtras();
        findViews();
        initViewPager();

        // Calls handed over by the caller count as already received, so only the technicians
        // request holds the progress bar.
        if (mOpenCalls != null) {
            isReceivedOpenCalls = true;
            mTechniciansPagerAdapter.setOpenCallsAnd24Hours(mOpenCalls);
        } else {
            GetOpenCallsAnd24Hours(false);
        }
        getTechnicians();
    }

    private void getExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mMachineID = extras.getInt(MACHINE_ID);
            mMachineName = extras.getString(MACHINE_NAME);
            mOpenCalls = extras.getParcelable(OPEN_CALLS);
        }
    }

    private void findViews() {
        ((TextView) findViewById(R.id.AT_machine_name)).setText(mMachineName);
        mProgress = findViewById(R.id.AT_progress);
        mViewPager = findViewById(R.id.AT_view_pager);
        mTabLayout = findViewById(R.id.AT_tab_layout);
        mNewCall = findViewById(R.id.TA_new_call);
        mNewCall.setOnClickListener(this);

        // Without the create-call permission the new-call button is removed from the layout.
        if (!UserPermissionManager.getInstance().isHasServiceCallsCreateNewCallPermission())
            mNewCall.setVisibility(View.GONE);
    }

    private void initViewPager() {
        mTechniciansPagerAdapter = new TechniciansPagerAdapter(getSupportFragmentManager(), this, this);
        mViewPager.setAdapter(mTechniciansPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


    // Functionality:
    private void GetOpenCallsAnd24Hours(final boolean onlyTechnicianCalls) {
        // onlyTechnicianCalls marks a refresh after a cancel or new call: the bar is hidden
        // directly and the received flag is left alone. In the initial load the flag is set on
        // success and on failure alike, so the bar cannot stay up waiting on this request.
        RequestsManager.getInstance().getOpenCallsAnd24Hours(mSite.getSiteUrl(), mSite.getSessionId(), mMachineID, new RequestsManager.OnRequestManagerResponseListener<GetOpenCallsAnd24HoursResponse>() {
            @Override
            public void onRequestSucceed(GetOpenCallsAnd24HoursResponse callsAnd24Hours) {
                mOpenCalls = callsAnd24Hours;
                if (mTechniciansPagerAdapter != null)
                    mTechniciansPagerAdapter.setOpenCallsAnd24Hours(callsAnd24Hours);

                if (onlyTechnicianCalls)
                    mProgress.setVisibility(View.GONE);
                else {
                    isReceivedOpenCalls = true;
                    stopProgressBar();
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                if (onlyTechnicianCalls)
                    mProgress.setVisibility(View.GONE);
                else {
                    isReceivedOpenCalls = true;
                    stopProgressBar();
                }
            }
        });
    }

    private void getTechnicians() {
        RequestsManager.getInstance().getAllTechnicians(mSite.getSiteUrl(), mSite.getSessionId(), new RequestsManager.OnRequestManagerResponseListener<AllTechniciansResponse>() {
            @Override
            public void onRequestSucceed(AllTechniciansResponse allTechniciansResponse) {
                mTechnicians = allTechniciansResponse;
                isReceivedTechnicians = true;
                stopProgressBar();
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                // A failure still counts as received so the bar can be hidden; the error detail is
                // shown in a snackbar.
                Snackbar.make(mViewPager, "2131952342 \n" + errorObject.getDetailedDescription(), Snackbar.LENGTH_SHORT).show();
                isReceivedTechnicians = true;
                stopProgressBar();
            }
        });
    }

    private void cancelTechnicianCall(CallsItem callsItem) {
        mProgress.setVisibility(View.VISIBLE);

        // Ids are sent as strings; machine, call id, notification type and target user come from
        // the item, while 6, 2 and an empty text are passed as given.
        RespondToNotificationRequest request = new RespondToNotificationRequest(
                mSite.getSessionId(),
                callsItem.getSourceMachineID() + "",
                callsItem.getID() + "",
                6,
                callsItem.getNotificationType(),
                2,
                mSite.getUserId(),
                "",
                callsItem.getTargetUserName(),
                callsItem.getTargetUserID() + ""
        );

        RequestsManager.getInstance().cancelTechnicianCall(mSite.getSiteUrl(), request, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse standardResponse) {
                // Only isFunctionSucceed counts; the progress bar stays visible through the
                // refresh, which hides it when done.
                if (standardResponse != null && standardResponse.isFunctionSucceed())
                    GetOpenCallsAnd24Hours(true);
                else {
                    Toast.makeText(TechniciansActivity.this, getString(R.string.we_wasent_able_to_commplete_the_task), Toast.LENGTH_SHORT).show();
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    private void sendNewCall(AllTechniciansItem technician, String description) {
        mProgress.setVisibility(View.VISIBLE);

        String user_name = mSite.getUserName();
        // The localized operator label followed by the user name, e.g. "<operator label>
        // operator1".
        String operator_name = String.format("%s %s", getString(R.string.operator), user_name);
        // getDisplayName when LanguageHelper.defaultIsEng() is true, otherwise getDisplayHName.
        String technicianName = LanguageHelper.defaultIsEng() ? technician.getDisplayName() : technician.getDisplayHName();
        PostTechnicianCallRequest request = new PostTechnicianCallRequest(mSite.getSessionId(), mMachineID, operator_name, technician.getID(), buildBody(user_name), mSite.getUserName(), technicianName, mSite.getUserId(), description);

        RequestsManager.getInstance().callTechnician(mSite.getSiteUrl(), request, new RequestsManager.OnRequestManagerResponseListener<ResponseStatus>() {
            @Override
            public void onRequestSucceed(ResponseStatus responseStatus) {
                // Success needs isFunctionSucceed and no error object. onBackPressed then pops the
                // new-call form, which initNewCallFragment put on the back stack, and the open
                // calls are refreshed.
                if (responseStatus.isFunctionSucceed() && responseStatus.getmError() == null) {
                    Toast.makeText(getBaseContext(), getResources().getString(R.string.operation_succeeded), Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    GetOpenCallsAnd24Hours(true);
                } else {
                    mProgress.setVisibility(View.GONE);
                    // The server's error text is preferred over the generic message.
                    Toast.makeText(TechniciansActivity.this, responseStatus.getmError() != null ? responseStatus.getmError().getErrorDesc() : getString(R.string.sorry_an_error_occurred), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                mProgress.setVisibility(View.GONE);
            }
        });

    }

    private String buildBody(String userName) {
        // Joins the localized new-call text, the user name and the machine name with spaces, e.g.
        // operator1 on machine Press 4 gives "<text> operator1 Press 4".
        return String.format("%s %s", getString(R.string.service_call_made_new), userName) + " " + mMachineName;
    }

    private void stopProgressBar() {
        if (isReceivedOpenCalls && isReceivedTechnicians)
            mProgress.setVisibility(View.GONE);
    }



    // Callbacks:
    @Override
    public void onCancelTechnicianCall(CallsItem callsItem) {
        cancelTechnicianCall(callsItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.TA_new_call:
                initNewCallFragment();
                break;
        }
    }

    private void initNewCallFragment() {
        // With no technician list yet, because the request failed or is still pending, the list is
        // requested again and the user is told there is nothing to show, instead of opening an
        // empty form.
        if (mTechnicians == null || mTechnicians.getAllTechnicians() == null || mTechnicians.getAllTechnicians().isEmpty()) {
            getTechnicians();
            Snackbar.make(findViewById(R.id.AT_container), getString(R.string.no_technicians_to_display), Snackbar.LENGTH_SHORT).show();
        } else {
            NewTacticianCallFragment fragment = NewTacticianCallFragment.newInstance(mTechnicians);
            // add, not replace, puts the form over the pager, and the back-stack entry lets Back
            // or a successful send remove it.
            getSupportFragmentManager().beginTransaction().add(R.id.AT_container, fragment).addToBackStack("").commit();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // speech recognition result
            if (requestCode == 1213 && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof NewTacticianCallFragment && fragment.isVisible()) {
                        ((NewTacticianCallFragment) fragment).setTextFromSpeech(result.get(0));
                    }
                }
            }
        }
    }

    @Override
    public void onSendCallPressed(AllTechniciansItem technician, String description) {
        sendNewCall(technician, description);
    }
}
