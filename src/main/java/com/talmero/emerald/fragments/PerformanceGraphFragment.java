/*
 * Fetches machine performance figures, draws them as an activity-gauge chart and reports success
 * or failure to a parent fragment that implements PerformanceGraphFragmentListener. On every
 * resume the request stored in the arguments is sent again. The "UnitsRatio" item becomes the
 * centre value, and the remaining items become gauge items scaled to percent. Their order and
 * selection come from the list saved in PersistenceManager, and only selected items are drawn. A
 * menu dialog lets the user change the items; the change returns as an UpdatePerformanceItemsEvent
 * over EventBus, which redraws the chart and saves the new order. The fragment is registered on
 * the bus from attach to detach.
 */
package com.talmero.emerald.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragGraphPerformanceBinding;
import com.talmero.emerald.dialogs.PerformanceMenuDialog;
import com.talmero.emerald.event.UpdatePerformanceItemsEvent;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.ActivityGaugeItem;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.MachinePerformanceRequest;
import com.talmero.emerald.server.responses.MachinePerformanceResponse;
import com.talmero.emerald.server.responses.PerformanceItem;
import com.talmero.emerald.utils.ChartsHelpers.ActivityGaugeBuilder;
import com.talmero.emerald.utils.LanguageHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PerformanceGraphFragment extends Fragment {

    /**
     * The first four items in response order start selected; a saved order can override this in
     * getOrderedItemsByHistory.
     */
    private static final int MAX_ITEM_NUMBER_TO_DISPLAY = 4;
    private static final String TAG = "PerformanceGraphFragment";
    private static final String EXTRA_PERFORMANCE_REQUEST = "EXTRA_PERFORMANCE_REQUEST";


    private FragGraphPerformanceBinding binding;
    private PerformanceGraphFragmentListener mListener;
    /**
     * The "UnitsRatio" value shown in the middle of the gauge and in the text fields until the
     * user taps another item.
     */
    private ActivityGaugeItem centerItem;


    public PerformanceGraphFragment() {
        // Required empty public constructor
    }

    public interface PerformanceGraphFragmentListener {
        void onSuccessDisplayPerformanceGraph(boolean isSuccess);
    }

    public static PerformanceGraphFragment newInstance(MachinePerformanceRequest performanceRequest) {
        PerformanceGraphFragment fragment = new PerformanceGraphFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PERFORMANCE_REQUEST, performanceRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener must be the parent fragment, not the activity; the context is only used in
        // the exception message.
        if (getParentFragment() instanceof PerformanceGraphFragmentListener) {
            mListener = (PerformanceGraphFragmentListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PerformanceGraphFragmentListener");
        }
        // Registered from attach to detach rather than with the view, so events can arrive without
        // a view; updatePerformanceGraph guards the drawing with isAdded().
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragGraphPerformanceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the data is fetched again each time the screen comes back to
        // the foreground.
        if (getArguments() != null && getArguments().containsKey(EXTRA_PERFORMANCE_REQUEST)) {
            getPerformanceData(getArguments().getParcelable(EXTRA_PERFORMANCE_REQUEST));
        }
    }

    private void getPerformanceData(MachinePerformanceRequest machinePerformanceRequest) {
        // A missing request is reported as a failure without any network call.
        if (machinePerformanceRequest == null) {
            mListener.onSuccessDisplayPerformanceGraph(false);
            return;
        }
        binding.progress.setVisibility(View.VISIBLE);
        RequestsManager.getInstance().getMachinePerformance(machinePerformanceRequest, new RequestsManager.OnRequestManagerResponseListener<MachinePerformanceResponse>() {
            @Override
            public void onRequestSucceed(MachinePerformanceResponse response) {
                try {
                    binding.progress.setVisibility(View.GONE);
                    // A null or empty response takes the same failure path as a network error.
                    if (response == null || response.getItems() == null || response.getItems().size() <= 0) {
                        onRequestFailed(new ErrorObject(0, ""));
                        return;
                    }

                    ArrayList<PerformanceItem> performanceItems = response.getItems();
                    // Must run before getGraphItems so that "UnitsRatio" is removed from the gauge
                    // rings and centerItem is set before the chart is built.
                    performanceItems = manageUnitRatioObject(performanceItems);
                    ArrayList<ActivityGaugeItem> graphItems = getGraphItems(performanceItems);
                    setView(getOrderedItemsByHistory(graphItems));

                    // Success is reported after the chart is built. An exception while building
                    // is reported as a failure.
                    mListener.onSuccessDisplayPerformanceGraph(true);

                } catch (Exception ignore) {
                    onRequestFailed(new ErrorObject(0, ""));
                }
            }

            @Override
            public void onRequestFailed(ErrorObject errorObject) {
                try {
                    binding.progress.setVisibility(View.GONE);
                    mListener.onSuccessDisplayPerformanceGraph(false);
                } catch (Exception ignore) {

                }
            }
        });
    }

    private ArrayList<PerformanceItem> manageUnitRatioObject(ArrayList<PerformanceItem> performanceItems) {
        PerformanceItem item = extractUnitRatioFromMachinePerformanceResponse(performanceItems);
        if (item != null) {
            performanceItems.remove(item);
            // The fraction is scaled to percent and truncated, so 0.756 becomes (int) 75.6 = 75.
            centerItem = new ActivityGaugeItem(item.getTranslate(), (int) (item.getValue() * 100), item.getHexCode());
        }
        return performanceItems;
    }

    private PerformanceItem extractUnitRatioFromMachinePerformanceResponse(ArrayList<PerformanceItem> performanceItems) {
        for (PerformanceItem performanceItem : performanceItems) {
            // Returns the first item whose name matches "UnitsRatio" exactly, or null when there
            // is none.
            if (performanceItem.getName().equals("UnitsRatio")) {
                return performanceItem;
            }
        }
        return null;
    }

    private ArrayList<ActivityGaugeItem> getGraphItems(ArrayList<PerformanceItem> performanceItems) {
        ArrayList<ActivityGaugeItem> graphItems = new ArrayList<>();
        for (int i = 0; i < performanceItems.size(); i++) {
            PerformanceItem performanceItem = performanceItems.get(i);
            // The index test marks items 0 to 3 as selected and items from index 4 on as
            // unselected. For example, with six items, the last two are not drawn unless the saved
            // order selects them.
            ActivityGaugeItem activityGaugeItem = new ActivityGaugeItem(performanceItem.getTranslate(),
                    (int) (performanceItem.getValue() * 100), performanceItem.getHexCode(), i < MAX_ITEM_NUMBER_TO_DISPLAY, performanceItem.getName());
            graphItems.add(activityGaugeItem);
        }
        return graphItems;
    }

    private void setView(ArrayList<ActivityGaugeItem> graphItems) {

        binding.title.setText(getString(R.string.machine_performance));


        View myChartView = getActivityGaugeGraph(getSelectedItems(graphItems), binding.getRoot().getContext());

        binding.container.removeAllViews();
        binding.container.addView(myChartView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The dialog gets the full list with selection flags, and the back stack entry lets Back
        // close it.
        binding.menuBtn.setOnClickListener(v -> getChildFragmentManager().beginTransaction()
                .add(PerformanceMenuDialog.newInstance(graphItems), PerformanceMenuDialog.TAG)
                .addToBackStack(PerformanceMenuDialog.TAG)
                .commit());

        LanguageHelper.initLanguage(getActivity());
    }

    private View getActivityGaugeGraph(ArrayList<ActivityGaugeItem> gaugeItems, Context context) {
        // The centre item's name and percent are shown first; tapping a gauge item replaces them
        // through the callback below.
        setPerformanceText(centerItem);

        ActivityGaugeBuilder activityGaugeBuilder = new ActivityGaugeBuilder(gaugeItems, centerItem, activityGaugeItem -> {
            Log.d(TAG, "getActivityGaugeGraph: " + activityGaugeItem.getName());
            setPerformanceText(activityGaugeItem);
        });

        activityGaugeBuilder.initOptions();
        return activityGaugeBuilder.getChartView(context);
    }

    private void setPerformanceText(ActivityGaugeItem activityGaugeItem) {
        // The tap callback can fire after the fragment is detached, so the text is only updated
        // while it is added.
        if (isAdded()) {
            binding.performanceText.setText(activityGaugeItem.getName());
            // A percent of 75 is shown as "75%".
            binding.performanceValue.setText(String.format(Locale.getDefault(), "%d%%", activityGaugeItem.getPercent()));
        }
    }

    private ArrayList<ActivityGaugeItem> getSelectedItems(ArrayList<ActivityGaugeItem> allItems) {
        ArrayList<ActivityGaugeItem> selectedItems = new ArrayList<>();
        for (ActivityGaugeItem item : allItems) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    private ArrayList<ActivityGaugeItem> getOrderedItemsByHistory(ArrayList<ActivityGaugeItem> allItems) {

        // For each saved entry, the matching ID in the fresh list takes the saved position and
        // selection. Saved entries with no match are dropped, and the pruned list is written back.
        // For example, saved [A, B, Z] against fresh A, B, C saves [A, B], and C keeps its
        // constructor defaults.
        ArrayList<ActivityGaugeItem> historyItems = PersistenceManager.getInstance().getPerformanceGraphItemsOrder();
        ArrayList<ActivityGaugeItem> historyItemsToRemove = new ArrayList<>();
        boolean foundTheItem;
        for (int i = 0; i < historyItems.size(); i++) {
            foundTheItem = false;

            for (ActivityGaugeItem activityGaugeItem : allItems) {
                if (activityGaugeItem.getId().equals(historyItems.get(i).getId())) {
                    activityGaugeItem.setPosition(historyItems.get(i).getPosition());
                    activityGaugeItem.setSelected(historyItems.get(i).isSelected());
                    foundTheItem = true;
                    break;
                }
            }
            if (!foundTheItem) {
                historyItemsToRemove.add(historyItems.get(i));
            }
        }
        historyItems.removeAll(historyItemsToRemove);

        PersistenceManager.getInstance().setPerformanceGraphItemsOrder(historyItems);


        // Collections.sort is stable, so items with equal positions keep their response order.
        Collections.sort(allItems, (activityGaugeItem, t1) ->
                Integer.compare(activityGaugeItem.getPosition(), t1.getPosition()));

        return allItems;
    }

    @Subscribe
    public void updatePerformanceGraph(UpdatePerformanceItemsEvent event) {
        // When the fragment is not added the chart is not redrawn, but the new order is still
        // saved below.
        if (isAdded()) {
            binding.container.removeAllViews();
            View myChartView = getActivityGaugeGraph(getSelectedItems(event.getPerformanceGraphItems()), binding.getRoot().getContext());

            binding.container.addView(myChartView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Saves the full list, unselected items included, so the next load restores both the order
        // and the selection.
        PersistenceManager.getInstance().setPerformanceGraphItemsOrder(event.getPerformanceGraphItems());
        LanguageHelper.initLanguage(getContext());
    }
}
