/*
 * Shows the technician-call notifications (type 2) from the stored notification history in a list,
 * and sends the technician's responses to them to the server. The adapter and the service report
 * dialog call back into this fragment. A plain response goes straight to onNotificationResponse.
 * Response type 5 first opens the report dialog, and its finish callback posts the report text,
 * then the response, and uploads the attachments. After a successful response, the stored history
 * and the adapter are refreshed from mNotificationsList, and the host activity is asked to reload
 * notifications from the server.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.TechnicianNotificationsAdapter;
import com.talmero.emerald.dialogs.ServiceReportDialog;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.ProgressDialogManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.RespondToNotificationRequest;
import com.talmero.emerald.server.requests.UpdateServiceCallDescriptionRequest;
import com.talmero.emerald.server.responses.StandardResponse;
import com.talmero.emerald.server.responses.allOpenCallsResponse.ServiceCallsItem;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.utils.AnalyticsHelper;
import com.talmero.emerald.utils.ImageHelper;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TechnicianNotificationsFragment extends BaseFragment implements ServiceReportDialog.ServiceReportDialogListener, TechnicianNotificationsAdapter.OnNotificationResponseSelected {

    /**
     * Holds only type 2 notifications; getNotificationList replaces it with a new list, and after
     * a successful response it is written back to the persisted history.
     */
    private ArrayList<Notification> mNotificationsList = new ArrayList<>();
    private OnTechnicianNotificationsFragmentListener mListener;
    private RecyclerView rvTech;
    private TextView noDataTv;
    private TechnicianNotificationsAdapter adapter;

    public TechnicianNotificationsFragment() {
        // Required empty public constructor
    }

    public static TechnicianNotificationsFragment newInstance() {
        return new TechnicianNotificationsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_technitian_notifications, container, false);
        cleanViewParentBeforeCreate(view);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rvTech = view.findViewById(R.id.rv_tech_notification_fragment);
        noDataTv = view.findViewById(R.id.no_data_notification_fragment);
        rvTech.setLayoutManager(new LinearLayoutManager(getActivity()));
        // rvTech must already be assigned here, because getNotificationList sets its visibility;
        // the fragment itself is passed as both listener arguments.
        adapter = new TechnicianNotificationsAdapter(getActivity(), getNotificationList(), this, this);
        rvTech.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null)
            AnalyticsHelper.sendScreen(getActivity(), AnalyticsHelper.getScreen(AnalyticsHelper.AnalyticsScreens.Maintenance), "TechnicianNotificationsFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must act as the listener; attaching to any other context fails at once
        // with a RuntimeException.
        if (context instanceof OnTechnicianNotificationsFragmentListener) {
            mListener = (OnTechnicianNotificationsFragmentListener) context;

        } else {
            throw new RuntimeException(context.toString() + " must implement OnSettingsMainFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The server callbacks check mListener for null, so clearing it keeps late responses from
        // calling a detached activity.
        mListener = null;
    }

    /**
     * Builds a new list object on each call by filtering the persisted history, and stores it in
     * mNotificationsList; a null history gives an empty list. Example: a history with types 1, 2
     * and 2 gives a list of two entries.
     */
    private ArrayList<Notification> getNotificationList() {
        ArrayList<Notification> tempList = PersistenceManager.getInstance().getNotificationHistory();
        mNotificationsList = new ArrayList<>();

        if (tempList != null) {

            for (Notification notification : tempList) {

                // type 2: technician call notifications
                if (notification.getmNotificationType() == 2) {

                    mNotificationsList.add(notification);
                }
            }
        }

        // An empty result hides the list with INVISIBLE rather than GONE, so the list still keeps
        // its layout space.
        rvTech.setVisibility(mNotificationsList.size() == 0 ? View.INVISIBLE : View.VISIBLE);

        return mNotificationsList;
    }

    /**
     * Only the Notification variants of the dialog callbacks do work in this fragment; the
     * service-call variants are empty.
     */
    @Override
    public void onSendCallReport(ServiceCallsItem mCall, int responseType) {

    }

    /**
     * Type 5 waits until the report dialog returns through onSendFinishNotificationReport; any
     * other type is sent at once.
     */
    @Override
    public void onSendNotificationReport(Notification mCall, int responseType) {

        // response type 5 finishes the call and needs a service report
        if (responseType == 5) {
            openPopUpServiceReport(mCall);
        } else {

            onNotificationResponse(mCall.getmNotificationID(), responseType);
        }
    }

    @Override
    public void onSendFinishCallReport(ServiceCallsItem mCall, ArrayList<File> attachmentsList, String reportTxt) {

    }

    @Override
    public void onSendFinishNotificationReport(Notification notification, ArrayList<File> attachmentsList, String reportTxt) {
        // sendServiceReport posts response 5 only after the report text is accepted. The uploads
        // start right away and wait for neither request, and they use the notification ID as the
        // service-call ID.
        sendServiceReport(notification.getmNotificationID(), 5, reportTxt);
        uploadFilesForServiceCall(attachmentsList, notification.getmNotificationID());
    }

    /**
     * Implemented by the host activity: one method reloads notifications from the server, the
     * other opens the machine screen for a notification.
     */
    public interface OnTechnicianNotificationsFragmentListener {
        void onGetNotificationListFromServer();

        void onGoToMachineScreenFromTech(Notification notification);
    }

    /**
     * Finds the notification by ID in mNotificationsList and posts the response. If the ID is not
     * in the list or no site is selected, nothing is sent and no progress dialog is shown. The
     * one-element arrays let the anonymous callback read the found position and notification,
     * because captured locals must be effectively final.
     */
    public void onNotificationResponse(final int notificationID, final int responseType) {

        final int[] position_g = {-1};
        final Notification[] notification_g = new Notification[1];


        for (int i = 0; i < mNotificationsList.size(); i++) {


            if (mNotificationsList.get(i).getmNotificationID() == notificationID) {

                position_g[0] = i;
                notification_g[0] = mNotificationsList.get(i);
                break;
            }
        }

        Site currentSite = AccountManager.getInstance().getSelectedSite();

        if (currentSite != null && notification_g[0] != null) {

            // The request carries the machine, notification, source user, sender and target fields
            // of the found notification, together with the chosen response type.
            RespondToNotificationRequest requestModel = new RespondToNotificationRequest(currentSite.getSessionId()
                    , String.valueOf(notification_g[0].getmMachineId())
                    , String.valueOf(notification_g[0].getmNotificationID())
                    , responseType
                    , 2
                    , 3
                    , String.valueOf(notification_g[0].getmSourceUserID())
                    , notification_g[0].getmSender()
                    , notification_g[0].getmTargetName()
                    , String.valueOf(notification_g[0].getmTargetUserId()));

            // Every path of the callback dismisses this dialog: the success branch does it
            // directly, and every other path goes through onFailure.
            ProgressDialogManager.show(getActivity());
            RequestsManager.getInstance().postResponseToNotification(currentSite.getSiteUrl(), requestModel, new Callback<StandardResponse>() {
                @Override
                public void onResponse(Call<StandardResponse> call, Response<StandardResponse> response) {

                    // A call that reports success can still carry an error. A 404 error is only
                    // shown as a toast and is then handled as a success, while any other error
                    // code is passed to onFailure.
                    if (response.body() != null && response.body().isFunctionSucceed()) {

                        if (response.body().getmError() != null && response.body().getmError().getErrorCode() != 404) {
                            onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));

                        } else {

                            if (response.body().getmError() != null && response.body().getmError().getErrorCode() == 404 && getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getmError().getErrorDesc(), Toast.LENGTH_SHORT).show();
                            }

                            if (mListener != null) {
                                mListener.onGetNotificationListFromServer();
                            }

                            // position_g is set whenever this callback runs, because the request
                            // is only sent when a notification was found. The entry is the same
                            // object that was found, so set stores the updated response type in
                            // place.
                            if (position_g[0] >= 0) {
                                notification_g[0].setmResponseType(responseType);
                                mNotificationsList.set(position_g[0], notification_g[0]);
                            }
                            // The persisted history is overwritten with mNotificationsList, which
                            // holds only type 2 notifications.
                            PersistenceManager.getInstance().setNotificationHistory(mNotificationsList);
                            if (rvTech.getAdapter() != null) {
                                ((TechnicianNotificationsAdapter) rvTech.getAdapter()).updateList(mNotificationsList);
                            }
                        }

                        if (ProgressDialogManager.isShowing()) {
                            ProgressDialogManager.dismiss();
                        }

                    } else if (response.body() != null && response.body().getmError() != null) {
                        onFailure(call, new Throwable(response.body().getmError().getErrorDesc()));
                    } else {
                        onFailure(call, new Throwable("Response to notification failed"));
                    }
                }

                @Override
                public void onFailure(Call<StandardResponse> call, Throwable t) {

                    // onResponse also calls this directly for error bodies, so the toast shows
                    // either the server's error description or the fixed fallback text.
                    if (ProgressDialogManager.isShowing()) {
                        ProgressDialogManager.dismiss();
                    }


                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    // The host is asked to reload notifications on failure as well as on success.
                    if (mListener != null) {
                        mListener.onGetNotificationListFromServer();
                    }

                }
            });
        }
    }

    private void openPopUpServiceReport(Notification notification) {
        // The dialog is added as a child fragment on the back stack, so Back closes it.
        getChildFragmentManager().beginTransaction().add(ServiceReportDialog.newInstance(notification), ServiceReportDialog.TAG).addToBackStack(ServiceReportDialog.TAG).commit();
    }

    @Override
    public void onGoToMachine(Notification notification) {
        mListener.onGoToMachineScreenFromTech(notification);
    }

    public void refreshList() {
        // Creating a new adapter resets the scroll position, so the layout manager's state is
        // saved before setAdapter and restored after it.
        Parcelable pos = rvTech.getLayoutManager() != null ? rvTech.getLayoutManager().onSaveInstanceState() : null;
        adapter = new TechnicianNotificationsAdapter(getActivity(), getNotificationList(), this, this);
        rvTech.setAdapter(adapter);
        if (pos != null && rvTech.getLayoutManager() != null) {
            rvTech.getLayoutManager().onRestoreInstanceState(pos);
        }
    }

    /**
     * Posts response type 5 through onNotificationResponse only after the description update
     * succeeds; on failure, only a generic error toast is shown and no response is sent.
     */
    private void sendServiceReport(final int notificationId, final int responseType, String reportText) {
        UpdateServiceCallDescriptionRequest request = new UpdateServiceCallDescriptionRequest(
                AccountManager.getInstance().getSelectedSite().getSessionId(),
                String.valueOf(notificationId),
                reportText);
        RequestsManager.getInstance().updateServiceCallDescription(PersistenceManager.getInstance().getSelectedSite().getSiteUrl(), request, new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
            @Override
            public void onRequestSucceed(StandardResponse item) {
                onNotificationResponse(notificationId, 5);
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {

                if (getContext() != null) {
                    Toast.makeText(getContext(), getResources().getString(R.string.sorry_an_error_occurred), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads each file, encodes it as Base64 and posts it as its own request. The extension is the
     * part of the name after the last dot; a name with no dot yields the whole name, because
     * lastIndexOf returns -1 and substring then starts at 0. Example: report.jpg gives jpg. If a
     * file cannot be read, the method returns and the files after it are not sent, while uploads
     * already started carry on.
     */
    private void uploadFilesForServiceCall(ArrayList<File> attachmentsList, int serviceCallId) {
        for (File item : attachmentsList) {
            String fileExtension = item.getName().substring(item.getName().lastIndexOf(".") + 1);
            String fileBase64Str;
            byte[] bytesFromFile = ImageHelper.getByteArrFromUri(Uri.fromFile(item), item.getAbsolutePath());

            if (bytesFromFile == null) {
                return;
            }

            fileBase64Str = Base64.encodeToString(bytesFromFile, Base64.DEFAULT);

            RequestsManager.getInstance().postFilesForServiceCall(
                    serviceCallId,
                    item.getName(),
                    fileExtension,
                    fileBase64Str,
                    new RequestsManager.OnRequestManagerResponseListener<StandardResponse>() {
                        @Override
                        public void onRequestSucceed(StandardResponse item) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.upload_completed), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onRequestFailed(ErrorObject errorObject) {
                            if (getActivity() != null) {

                                String message = getActivity().getString(R.string.upload_failed);
                                // A non-empty detailed description from the server replaces the
                                // generic upload-failed text.
                                if (errorObject != null && !errorObject.getDetailedDescription().isEmpty()) {
                                    message = errorObject.getDetailedDescription();
                                }

                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }
}
