/*
 * Shows the user's connected sites as a list with one focused item, or an empty overlay with an
 * add button when no site has ever been connected. Taps on list items lead to opening, editing,
 * deleting or adding a site. Add and edit open NewFactoryFragment with this fragment as its
 * target, which calls back checkFactoryUrl; that call leads on to LoginFragment, and success is
 * reported through the login listener methods here. Site updates arrive from MultiSiteDataModel
 * between onResume and onPause and are pushed into the adapter and the shared AllDataViewModel.
 * Each dialog's request code tells the dialog callbacks which question was answered.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.talmero.emerald.R;
import com.talmero.emerald.activities.MainActivity;
import com.talmero.emerald.adapters.MultiSiteWithListFocusedItemAdapter;
import com.talmero.emerald.dialogs.ConfirmationDialogFragment;
import com.talmero.emerald.dialogs.TwoButtonDialogFragment;
import com.talmero.emerald.event.InitPeeEvent;
import com.talmero.emerald.fragments.interfaces.OnLoginListener;
import com.talmero.emerald.interfaces.OnFragmentNavigationListener;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.CroutonCreator;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.models.MultiSiteDataModel;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SiteModel;
import com.talmero.emerald.models.SiteUiModel;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.views.MultiSiteCustomView;
import com.dordatec.logrecorder.ZLogger;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MultiSitesFragment extends BaseFragment  implements OnLoginListener,
        TwoButtonDialogFragment.OnDialogButtonsListener,
        ConfirmationDialogFragment.OnDialogButtonListener,
        MultiSiteDataModel.OnModelEventChangedListener {

    public static final String LOG_TAG = "MultiSitesFragment";
    /**
     * Bundle key for the id of the site waiting for delete confirmation, so the pending delete
     * survives fragment re-creation.
     */
    private static final String STATE_SITE_FOR_DELETE_ID = "state_site_for_delete_id";

    /**
     * Request codes given to child fragments through setTargetFragment.
     */
    private static final int ADDING_NEW_FACTORY_REQUEST_CODE = 1000;
    private static final int ADDING_LOGIN_FRAGMENT_REQUEST_CODE = 1001;

    /**
     * Dialog request codes; each dialog returns its code to the shared button callbacks, and the
     * callbacks branch on it.
     */
    private static final int ADD_ANOTHER_FACTORY_DIALOG_REQUEST_CODE = 1112;
    private static final int DELETE_SITE_DIALOG_REQUEST_CODE = 1113;
    private static final int SITE_UPDATED_DIALOG_REQUEST_CODE = 1114;

    private MultiSiteCustomView mMultiSiteList;
    private MultiSiteWithListFocusedItemAdapter mMultiSiteWithFocusedItemAdapter;
    private MultiSiteDataModel mMultiSiteDataModel;
    private OnFragmentMultiSitesListener mListener;

    private OnFragmentNavigationListener mCallback;

    private View mEmptyLayout;
    private View mEmptyLayoutBtn;
    /**
     * Set when delete is tapped, read when the delete is confirmed, and cleared on cancel.
     */
    private Site mSetSiteForDelete;
    private SelectedSiteFragment selectedSiteFragment;
    /**
     * Scoped to the activity through ViewModelProvider, so fragments of the same activity share
     * this instance; it collects every changed SiteModel reported here.
     */
    AllDataViewModel allDataViewModel;

    public static MultiSitesFragment newInstance() {
        return new MultiSitesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A saved pending-delete id is looked up again in AccountManager, so a confirmation that
        // arrives after re-creation still finds its Site. The models are created only while an
        // activity is attached; otherwise they stay null, and the null checks elsewhere skip them.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            String siteForDeleteId = savedInstanceState.getString(STATE_SITE_FOR_DELETE_ID);
            if (siteForDeleteId != null) {
                mSetSiteForDelete = AccountManager.getInstance().getSiteById(siteForDeleteId);
            }
        }
        if(getActivity()!=null){
            mMultiSiteDataModel = new MultiSiteDataModel(getActivity());
            allDataViewModel = new ViewModelProvider(getActivity()).get(AllDataViewModel.class);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the site id is stored, because the Site object is fetched again in onCreate.
        super.onSaveInstanceState(outState);
        if (mSetSiteForDelete != null) {
            outState.putString(STATE_SITE_FOR_DELETE_ID, mSetSiteForDelete.getSiteId());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter's click callbacks are wired here, but the adapter is attached to the list
        // only in setupEmptyLayout, which runs from onResume.
        View view = inflater.inflate(R.layout.fragment_multi_sites, container, false);
        cleanViewParentBeforeCreate(view);

        mMultiSiteList = view.findViewById(R.id.multi_site_list);
        mMultiSiteWithFocusedItemAdapter = new MultiSiteWithListFocusedItemAdapter(getActivity());

        mMultiSiteWithFocusedItemAdapter.setOnViewItemsClickListener(new MultiSiteWithListFocusedItemAdapter.OnViewItemClickListener() {

            @Override
            public void onWorkingItem(String siteId) {
                openSelectedSiteFragment(siteId);
            }

            @Override
            public void onEditItem(String siteId) {
                ZLogger.v(LOG_TAG, "onEditItem(), clicked ");
                openNewFactoryWithParams(siteId);
            }

            @Override
            public void onFocusedItemChanged(String selectedSiteId) {
                // Tells the host which site is now focused, then asks the data model for that
                // site's history so the focused row can show it.
                mListener.onSiteChanged(selectedSiteId);

                if (mMultiSiteDataModel != null) {
                    mMultiSiteDataModel.retrieveHistoryPeeForSite(selectedSiteId);}
            }

            @Override
            public void onDeleteItem(String siteId) {
                ZLogger.v(LOG_TAG, "onDeleteItem(), clicked ");
                // The site is kept in a field because the dialog answer arrives later in
                // onTwoButtonDialogPositiveButtonClick, which needs it to delete.
                mSetSiteForDelete = AccountManager.getInstance().getSiteById(siteId);
                TwoButtonDialogFragment removeSiteDialog = TwoButtonDialogFragment.newInstance(getString(R.string.are_you_sure) + "\n" +
                        mSetSiteForDelete.getSiteName() + "\n" + getString(R.string.will_be_permanently_deleted),
                        R.string.multi_site_remove_dialog_btn_delete,
                        R.string.multi_site_remove_dialog_btn_cancel);
                removeSiteDialog.setTargetFragment(MultiSitesFragment.this, DELETE_SITE_DIALOG_REQUEST_CODE);
                removeSiteDialog.show(getParentFragmentManager(), "dialog");
            }

            @Override
            public void onAddItem() {
                openNewFactoryFragment();
            }
        });

        mEmptyLayout = view.findViewById(R.id.empty_layout);
        mEmptyLayoutBtn = view.findViewById(R.id.plus_button);
        return view;
    }

    @Override
    public void onResume() {
        // EventBus registration here is paired with the unregister in onPause, so events are
        // received only while the fragment is resumed.
        super.onResume();

        EventBus.getDefault().register(this);
        // Model events are subscribed only once a site has been connected; before that, the empty
        // overlay is all there is to show.
        if (AccountManager.getInstance().isAtLeastOneSiteConnectedBefore() && mMultiSiteDataModel != null) {
            mMultiSiteDataModel.registerToModelEventChanges(this);
            mListener.onLoadSite();
        }
        // Runs on every resume, so the list or overlay reflects sites that were added or deleted
        // while another screen was on top.
        setupEmptyLayout();

        if(getActivity()!=null)
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Factories_Screen), LOG_TAG);
        mListener.setActionBarForLogo(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        if (mMultiSiteDataModel != null) {
            mMultiSiteDataModel.unRegisterToModelEventChanges();
        }
        mListener.setActionBarForLogo(false);
    }

    /**
     * EventBus subscriber; any InitPeeEvent redraws every row from the adapter's current data
     * without reloading it.
     */
    @Subscribe
    public void refreshPees(InitPeeEvent event) {
        if (mMultiSiteWithFocusedItemAdapter != null) {
            mMultiSiteWithFocusedItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds the adapter data from the model and focuses the selected site. An empty result
     * leaves the adapter unchanged. With site ids [a, b, c] and b selected, the loop stops at
     * index 1 and item 1 gets the focus.
     */
    private void setDataToAdapter() {
        ArrayList<SiteUiModel> siteUiModels = convertSiteModelsToSiteUiModels(mMultiSiteDataModel.getMultiSitesModels());

        if (siteUiModels == null || siteUiModels.size() == 0) {
            ZLogger.w(LOG_TAG, "setDataToAdapter(), no site to pass to the mAdapter");
            return;
        }

        String selectedSiteId = AccountManager.getInstance().getSelectedSiteId();
        if (TextUtils.isEmpty(selectedSiteId)) {
            mMultiSiteWithFocusedItemAdapter.setNewData(siteUiModels);
        } else {
            int index = 0;
            while (index < siteUiModels.size()) {
                if (siteUiModels.get(index).getSiteId().equals(selectedSiteId)) {
                    break;
                }
                index++;
            }
            mMultiSiteWithFocusedItemAdapter.setNewData(siteUiModels, index);
        }
    }

    /**
     * Produces one UI model per site model, in the same order, so indexes match between the two
     * lists.
     */
    private ArrayList<SiteUiModel> convertSiteModelsToSiteUiModels(ArrayList<SiteModel> sites) {
        ArrayList<SiteUiModel> siteUiModels = new ArrayList<>();
        for (SiteModel siteModel : sites) {
            siteUiModels.add(createSiteUiModel(siteModel));
        }
        return siteUiModels;
    }

    /**
     * Copies only the id, history, pie and pee data, and current type into the row model.
     */
    private SiteUiModel createSiteUiModel(SiteModel siteModel) {
        SiteUiModel siteUiModel = new SiteUiModel(siteModel.getSiteId());
        siteUiModel.setHistoryPee(siteModel.getHistoryPee());
        siteUiModel.setSitePieAndPeeData(siteModel.getSitePieAndPeeData());
        siteUiModel.setCurrentType(siteModel.getCurrentType());

        return siteUiModel;
    }

    /**
     * Shows the first-time overlay and wires its add button, or hides the overlay, attaches the
     * adapter and fills it. Called from onResume and after a delete finishes.
     */
    private void setupEmptyLayout() {
        if (checkIfFirstTimeOverLayNeeded()) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mListener.setActionBarForFirstTime(true);
            mEmptyLayoutBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openNewFactoryFragment();
                }
            });
        } else {
            mListener.setActionBarForFirstTime(false);
            mEmptyLayout.setVisibility(View.GONE);
            mMultiSiteList.setAdapter(mMultiSiteWithFocusedItemAdapter);
            setDataToAdapter();
        }
    }

    private boolean checkIfFirstTimeOverLayNeeded() {
        return !AccountManager.getInstance().isAtLeastOneSiteConnectedBefore();
    }

    /**
     * The host must implement OnFragmentNavigationListener, or attaching fails with a
     * ClassCastException. mListener is set only when the host implements
     * OnFragmentMultiSitesListener, yet several methods call it without a null check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (OnFragmentNavigationListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnFragmentNavigationListener interface");
        }

        if(context instanceof OnFragmentMultiSitesListener){
            mListener = (OnFragmentMultiSitesListener) context;
        }
    }

    private void openSelectedSiteFragment(String siteId) {

        // Both branches create a new SelectedSiteFragment for the given id, so the fragment is
        // rebuilt on every open.
        if (selectedSiteFragment == null) {
            selectedSiteFragment = SelectedSiteFragment.newInstance(siteId);
        } else {
            selectedSiteFragment = SelectedSiteFragment.newInstance(siteId);
            selectedSiteFragment.setSiteId(siteId);
        }


        if (mCallback != null) {
            mCallback.onFragmentNavigation(selectedSiteFragment, true, false);
        }
    }

    /**
     * A null or empty id opens the form in add mode; any other id opens it pre-filled for editing
     * that site. The target fragment is how NewFactoryFragment reaches checkFactoryUrl here.
     */
    private void openNewFactoryWithParams(String siteId) {
        NewFactoryFragment newFactoryFragment;
        if (TextUtils.isEmpty(siteId)) {
            newFactoryFragment = NewFactoryFragment.newInstance();
        } else {
            newFactoryFragment = NewFactoryFragment.newInstance(siteId);
        }

        newFactoryFragment.setTargetFragment(this, ADDING_NEW_FACTORY_REQUEST_CODE);
        if (mCallback != null) {
            mCallback.onFragmentNavigation(newFactoryFragment, true, false);
        }
    }

    private void openNewFactoryFragment() {
        openNewFactoryWithParams(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the callback means navigation requests made after detach are skipped.
        mCallback = null;
    }

    @Override
    public void onLoginSuccess(String siteName) {

        if (getActivity() != null) {
            // Pops the top back-stack entry before offering to add another site; the dialog's
            // answer comes back under ADD_ANOTHER_FACTORY_DIALOG_REQUEST_CODE.
            getActivity().getSupportFragmentManager().popBackStack();
        }

        TwoButtonDialogFragment addAnotherFactoryDialogFragment = TwoButtonDialogFragment.newInstance(siteName + "\n" + getString(R.string.add_successfully),
                R.string.add_another, R.string.done);
        addAnotherFactoryDialogFragment.setTargetFragment(this, ADD_ANOTHER_FACTORY_DIALOG_REQUEST_CODE);
        addAnotherFactoryDialogFragment.show(getParentFragmentManager(), "dialog");

        mListener.onLoadSite();
        mListener.setActionBarForLogo(true);
    }

    @Override
    public void onUpdatedSuccessfully(String siteName) {
        // Same flow as onLoginSuccess, but uses a one-button confirmation whose positive press
        // pops one more back-stack entry.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }

        ConfirmationDialogFragment confirmationDialogFragment = ConfirmationDialogFragment.newInstance(siteName + "\n" + getString(R.string.updated_successfully),
                R.string.done, this);
        confirmationDialogFragment.setTargetFragment(this, SITE_UPDATED_DIALOG_REQUEST_CODE);
        confirmationDialogFragment.show(getParentFragmentManager(), "dialog");
        mListener.onLoadSite();
        mListener.setActionBarForLogo(true);
    }

    @Override
    public void goToSignUp(String savedEmail) {
        if (mCallback != null) {
            mCallback.onFragmentNavigation(SignUpFragment.newInstance(savedEmail), true, false);
        }
    }

    @Override
    public void onTwoButtonDialogPositiveButtonClick(DialogInterface dialog, int requestCode) {
        dialog.dismiss();
        // "Add another" pops one more entry and then opens an empty form.
        if (requestCode == ADD_ANOTHER_FACTORY_DIALOG_REQUEST_CODE) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
            openNewFactoryFragment();
        } else if (requestCode == DELETE_SITE_DIALOG_REQUEST_CODE) {
            // The name is read before deleteSite removes the site from AccountManager, because the
            // asynchronous callback below needs it for the Firebase subscription call.
            final String siteName = mSetSiteForDelete.getOriginalSiteName();
            AccountManager.getInstance().deleteSite(mSetSiteForDelete.getSiteId());
            if (mMultiSiteDataModel != null){
                mMultiSiteDataModel.siteWasDeleted(mSetSiteForDelete.getSiteId(), new MultiSiteDataModel.OnSiteDeletedListener() {
                    @Override
                    public void onSiteDeletedFinished() {
                        // Runs once the model has dropped the site; it refreshes the list and
                        // checks again whether the overlay should show.
                        setDataToAdapter();
                        setupEmptyLayout();
                        NotificationManager.getInstance().subscribeSiteToFirebase(false, siteName, true);
                    }
                });
            }
            if (mMultiSiteList != null)
                mMultiSiteList.focusedViewWasDeleted();

            Intercom.client().logout();
            mListener.setActionBarForFirstTime(false);
        }
    }

    @Override
    public void onTwoButtonDialogNegativeButtonClick(DialogInterface dialog, int requestCode) {
        dialog.dismiss();
        // Cancelling a delete drops the pending site; for the add-related codes, the top
        // back-stack entry is popped.
        if (requestCode == DELETE_SITE_DIALOG_REQUEST_CODE) {
            mSetSiteForDelete = null;
        } else if (requestCode == ADDING_NEW_FACTORY_REQUEST_CODE || requestCode == ADD_ANOTHER_FACTORY_DIALOG_REQUEST_CODE) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onConfirmationPositiveButtonClick(DialogInterface dialog) {
        dialog.dismiss();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Listener for live site updates. A null model is ignored; otherwise it is stored in the
     * shared view model and its row is replaced.
     */
    @Override
    public void onSiteDataChanged(SiteModel altModel) {
        Log.e("SIZE_MACHINE_FOR_L_D","onSiteDataChanged");

        if (altModel == null) {
            return;
        }

        ZLogger.v(LOG_TAG, "onSiteDataChanged(),");
        if(allDataViewModel!=null) allDataViewModel.addSiteModel(altModel);
        if (mMultiSiteWithFocusedItemAdapter != null) {
            mMultiSiteWithFocusedItemAdapter.updateItem(createSiteUiModel(altModel));
        }
    }

    /**
     * Like onSiteDataChanged, but only the focused row's history is updated.
     */
    @Override
    public void onSiteDataHistoryChanged(SiteModel altModel) {
        Log.e("SIZE_MACHINE_FOR_L_D","onSiteDataHistoryChanged");

        if (altModel == null) {
            return;
        }

        ZLogger.v(LOG_TAG, "onSiteDataHistoryChanged(),");
        if(allDataViewModel!=null) allDataViewModel.addSiteModel(altModel);
        if (mMultiSiteWithFocusedItemAdapter != null) {
            mMultiSiteWithFocusedItemAdapter.updateFocusedItemHistoryPee(createSiteUiModel(altModel));
        }
    }

    @Override
    public void onSessionFailed() {
        Log.e("TEST_FOR_SESSION_ID", "MultiSitesFragment Call");

        // Starts a silent login and waits for the result. On success the model listener is removed
        // and added again so it runs under the new session. If every session fails, the host is
        // told the login failed.
        AccountManager.getInstance().activateSilentLogin();
        AccountManager.getInstance().registerSessionActivationListener(new AccountManager.OnSessionListener() {
            @Override
            public void onSessionActivated() {
                if (mMultiSiteDataModel != null) {
                    mMultiSiteDataModel.unRegisterToModelEventChanges();
                    mMultiSiteDataModel.registerToModelEventChanges(MultiSitesFragment.this);
                }
            }

            @Override
            public void onAllSessionFailed(ErrorObject errorObject) {
                if (mListener != null) {
                    mListener.onFailedLogin();
                }
            }
        });
    }

    @Override
    public void checkFactoryUrl(final String factoryName, final String factoryUrl, final Site site) {
        // The progress dialog is dismissed on both outcomes. A successful test request leads to
        // the login screen; a failure shows the error's detailed description in a crouton, which
        // assumes the host is MainActivity.
        ProgressDialogManager.show(getActivity());

        RequestsManager.getInstance().getTestApi(factoryUrl, new RequestsManager.OnRequestManagerResponseListener<ResponseBody>() {
            @Override
            public void onRequestSucceed(ResponseBody response) {
                ProgressDialogManager.dismiss();
                openLoginFragment(factoryName, factoryUrl, site);
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                ProgressDialogManager.dismiss();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showCrouton(new SpannableStringBuilder(error.getDetailedDescription()), CroutonCreator.CroutonType.CREDENTIALS_ERROR);
                }
            }
        });
    }

    private void openLoginFragment(String factoryName, String url, Site site) {
        LoginFragment loginFragment;

        // In edit mode the new name and URL are written into the Site and persisted before login,
        // so LoginFragment can open it by id. In add mode the name and URL are passed to it
        // directly.
        if (site != null) {
            site.setSiteName(factoryName);
            site.setSiteUrl(url);
            PersistenceManager.getInstance().replaceSite(site);
            loginFragment = LoginFragment.newInstance(site.getSiteId());
        } else {
            loginFragment = LoginFragment.newInstance(factoryName, url);
        }

        loginFragment.setTargetFragment(this, ADDING_LOGIN_FRAGMENT_REQUEST_CODE);

        if (mCallback != null) {
            mCallback.onFragmentNavigation(loginFragment, true, false);
        }
    }

    /**
     * Implemented by the host activity to follow site selection and loading, to show or hide the
     * logo and first-time action bars, and to handle a failed silent login.
     */
    public interface OnFragmentMultiSitesListener {
        void onSiteChanged(String selectedSiteId);
        void onLoadSite();
        void onFailedLogin();
        void setActionBarForLogo(boolean isVisible);
        void setActionBarForFirstTime(boolean isVisible);
    }

    public void updateKpi(){
        // Redraws all rows; the adapter exists only after onCreateView has run.
        mMultiSiteWithFocusedItemAdapter.notifyDataSetChanged();
    }

}
