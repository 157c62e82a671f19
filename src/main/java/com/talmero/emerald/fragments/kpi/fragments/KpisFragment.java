/*
 * Screen that lists KPI results per department for a chosen time interval. When the view is
 * created it requests the available intervals from the server. A non-empty reply is kept for the
 * interval dialog, the range text is set from the stored interval id, and the department data is
 * requested. The legend colors are requested at the same time. In the department reply,
 * departments reporting zero KPIs are dropped, and the rest are named from PersistenceManager's
 * department list, with an added factory entry. Choosing an interval in
 * SelectKPITimeIntervalDialog stores its id, updates the range text and reloads both the list and
 * any opened department. While started, the fragment posts HideIntercomIconEvent(true), and it
 * posts false when stopped.
 */
package com.talmero.emerald.fragments.kpi.fragments;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talmero.emerald.R;
import com.talmero.emerald.databinding.FragmentKpisBinding;
import com.talmero.emerald.dialogs.FilterDepartment;
import com.talmero.emerald.event.HideIntercomIconEvent;
import com.talmero.emerald.fragments.kpi.adapters.KpiAllDepartmentsAdapter;
import com.talmero.emerald.fragments.kpi.models.AppColorsAndLimits;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.CurrentShiftTime;
import com.talmero.emerald.models.DateTuple;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.server.ErrorObject;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.requests.GetKPIDepartmentsDataRequest;
import com.talmero.emerald.server.responses.kpi.DepartmentData;
import com.talmero.emerald.server.responses.kpi.KPIDepartmentsDataResponse;
import com.talmero.emerald.server.responses.kpi.KPITimesResponse;
import com.talmero.emerald.server.responses.kpi.TimeItem;
import com.talmero.emerald.utils.LanguageHelper;
import com.talmero.emerald.utils.ProductionProgressColorDefProvider;
import com.talmero.emerald.utils.ScreenshotUtils;
import com.talmero.emerald.utils.TimeUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment to display the kpis of all departments in the factory
 */
public class KpisFragment extends Fragment implements View.OnClickListener, SelectKPITimeIntervalDialog.OnSelectedTimeListener {
    public static final String LOG_TAG = "KpisFragment";

    /**
     * Created by the first department reply that has rows and a live context, then reused for
     * every later reply; null until then.
     */
    private KpiAllDepartmentsAdapter mKpiDepartmentAdapter;
    /**
     * Assigned together with attaching the adapter; onSelectedTimeInterval treats a non-null value
     * as a sign that the list is attached.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private AppColorsAndLimits mLegendServerValues;
    /**
     * Last non-empty interval list from the server. While it is null, the range dialog does not
     * open and findDate is skipped on selection.
     */
    private KPITimesResponse mKpiTimes;
    /**
     * Both start at "now". findDateDays resets mEndDate to "now" on each call and then shifts
     * it in place.
     */
    Calendar mStartDate = Calendar.getInstance();
    Calendar mEndDate = Calendar.getInstance();
    /**
     * Id of the first department in the latest reply, sent with the current-shift request for
     * interval id 1; 0 until a reply arrives.
     */
    int mDepartmentId = 0;

    public static KpisFragment newInstance() {
        return new KpisFragment();
    }

    private FragmentKpisBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentKpisBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        // The interval request leads to initDates and then initRecyclerDepartments, so the
        // department request reads the interval id that initDates may have just stored.
        getKPIIntervalScope();
        getLegendColors();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the post in onStop, so the icon is hidden only while this screen is started.
        EventBus.getDefault().post(new HideIntercomIconEvent(true));
    }

    @Override
    public void onStop() {
        EventBus.getDefault().post(new HideIntercomIconEvent(false));
        super.onStop();
    }

    private void initListeners() {
        binding.FKRangeIV.setOnClickListener(this);
        binding.FKRangeTV.setOnClickListener(this);
        binding.FKScreenshotIV.setOnClickListener(this);
    }

    /**
     * Call server and get KPI Dates
     */
    private void getKPIIntervalScope() {

        RequestsManager.getInstance().getKPIDates(new RequestsManager.OnRequestManagerResponseListener<KPITimesResponse>() {
            @Override
            public void onRequestSucceed(KPITimesResponse response) {

                // A null or empty interval list ends here, so no range text is set and no
                // departments are requested.
                if (response == null || response.getKpiTimes() == null || response.getKpiTimes().getTimeItems() == null || response.getKpiTimes().getTimeItems().size() <= 0) {
                    return;
                }

                mKpiTimes = response;
                initDates(response.getKpiTimes().getTimeItems());
                initRecyclerDepartments();
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                binding.noData.noDataLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initDates(ArrayList<TimeItem> items) {

        int id = PersistenceManager.getInstance().getKPIIntervalScopeId();

        // A stored id of -1 is treated as no choice yet: the first server item is shown by its
        // period name alone, and its id is saved so that later requests use it.
        if (id == -1) {
            binding.FKRangeTV.setText(items.get(0).getPeriodName());
            PersistenceManager.getInstance().setKPIIntervalScopeId(items.get(0).getID());
        } else {
            findDate(items, id);
        }
    }

    private void findDate(ArrayList<TimeItem> items, int id) {

        // For ids other than 10, the matching item's period name is shown with its computed date
        // range on a second line. An id with no matching item leaves the text unchanged.
        if (id != 10) {
            for (TimeItem item : items) {

                if (item.getID() == id) {

                    String interval = findDateDays(id, item.getPeriodName());

                    binding.FKRangeTV.setText(item.getPeriodName() + "\n" + interval);
                }
            }
        } else {

            DateTuple dateTuple = PersistenceManager.getInstance().getTimeIntervalForKpi();
            // Id 10 shows the stored interval, with one day taken off its end for display.
            // Example: an end at midnight starting the 8th minus DAY_IN_MILLIS falls on the 7th,
            // so the 7th is shown as the last day.
            binding.FKRangeTV.setText(TimeUtils.getDatesIntervalText(dateTuple.getStart(), dateTuple.getEnd() - DateUtils.DAY_IN_MILLIS, "%s/%s"));
        }
    }


    /**
     * Ids 1 and 2 end at the start of the next day with a one-day span. Ids 3 and 4 span 7 days.
     * Id 5 spans the current month's length. Id 1's range is shown again, with the period name,
     * once the current shift's times arrive.
     */
    private String findDateDays(int id, String periodName) {

        // A span of "1" day is kept for ids 1 and 2 and for any id the switch does not list.
        String interval = "1";
        // The end is reset to now on each call, so repeated calls do not accumulate shifts.
        mEndDate = Calendar.getInstance();
        switch (id) {
            case 1:
                // Id 1 also asks the server for the current shift of mDepartmentId. The reply
                // arrives later and overwrites the range text set by the caller.
                RequestsManager.getInstance().getCurrentShiftStartTime(mDepartmentId, new RequestsManager.OnRequestManagerResponseListener<CurrentShiftTime>() {

                    @Override
                    public void onRequestSucceed(CurrentShiftTime shiftTime) {
                        // The range shown is replaced by the shift's own, unless another interval
                        // was chosen meanwhile.
                        if (shiftTime != null && PersistenceManager.getInstance().getKPIIntervalScopeId() == id) {

                            // Both times are parsed as dd/MM/yyyy HH:mm:ss. If parsing fails, that
                            // Calendar stays at the current time.
                            Calendar start = createCalenderFromString(Calendar.getInstance(), shiftTime.getStartTime(), "dd/MM/yyyy HH:mm:ss");
                            Calendar end = createCalenderFromString(Calendar.getInstance(), shiftTime.getEndTime(), "dd/MM/yyyy HH:mm:ss");
                            DateTuple data = new DateTuple(start.getTimeInMillis(), end.getTimeInMillis(), true);
                            binding.FKRangeTV.setText(periodName + "\n" + TimeUtils.getDatesIntervalText(data.getStart(), data.getEnd(), "%s/%s"));
                        }
                    }

                    @Override
                    public void onRequestFailed(ErrorObject error) {
                    }
                });
                // The end moves to the start of the next day, whatever the shift reply later
                // shows.
                mEndDate = TimeUtils.calenderToStartOfNextDay(mEndDate);

                break;
            case 2:
                mEndDate = TimeUtils.calenderToStartOfNextDay(mEndDate);
                break;
            case 3:
                interval = "7";
                // Moves one week ahead, then sets day 1 (Calendar.SUNDAY) within that week. Which
                // Sunday results follows the Calendar's first-day-of-week setting.
                mEndDate.add(Calendar.WEEK_OF_YEAR, 1);
                mEndDate.set(Calendar.DAY_OF_WEEK, 1);
                break;
            case 4:
                interval = "7";
                // If today is not Sunday (1), the end moves one week ahead; it is then set to
                // Monday (2) within that week.
                if(mEndDate.get(Calendar.DAY_OF_WEEK) != 1){
                    mEndDate.add(Calendar.WEEK_OF_YEAR, 1);
                }
                mEndDate.set(Calendar.DAY_OF_WEEK, 2);
                break;
            case 5:
                // The span is the number of days in the current month, e.g. "30" in a 30-day
                // month. Example: on January 31, adding a month clamps to February 28 or 29, and
                // setting the day then gives February 1.
                interval = String.valueOf(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH));
                mEndDate.add(Calendar.MONTH, 1);
                mEndDate.set(Calendar.DAY_OF_MONTH, 1);
                break;
        }

        DateTuple dateTuple = new DateTuple(mEndDate, interval);
        // The range text comes from a DateTuple built from the end and the span. Unless the tuple
        // reports a shift, one day is taken off its end for display, as for id 10.
        return TimeUtils.getDatesIntervalText(dateTuple.getStart(), dateTuple.isShift() ? dateTuple.getEnd() : dateTuple.getEnd() - DateUtils.DAY_IN_MILLIS, "%s/%s");
    }

    private Calendar createCalenderFromString(Calendar calendar, String dateString, String format) {
        // SimpleDateFormat uses the default locale and time zone. A null string or a parse failure
        // is caught, and the given calendar is returned with its time unchanged.
        DateFormat simpleDateFormat = new SimpleDateFormat(format);

        final Date[] date = new Date[1];
        try {
            date[0] = simpleDateFormat.parse(dateString);
            calendar.setTime(date[0]);
        } catch (NullPointerException | ParseException e) {
            e.printStackTrace();
        }

        return calendar;
    }

    /**
     * Call server and get all departments with all their kpis
     */
    private void initRecyclerDepartments() {

        Site defaultSite = AccountManager.getInstance().getSelectedSite();

        // Without a selected site no request is sent and the list stays as it was.
        if (defaultSite == null) {
            return;
        }

        GetKPIDepartmentsDataRequest request = initDepartmentsRequest(defaultSite);

        RequestsManager.getInstance().getKPIDepartmentsData(request, defaultSite.getSiteUrl(), new RequestsManager.OnRequestManagerResponseListener<KPIDepartmentsDataResponse>() {

            @Override
            public void onRequestSucceed(KPIDepartmentsDataResponse response) {

                // The no-data overlay is hidden on any reply while no row is open. With a row open
                // it is left alone, because onSelectedTimeInterval passed that view to
                // refreshForNewDate as the opened row's progress view.
                if (mKpiDepartmentAdapter == null || mKpiDepartmentAdapter.mPositionOfItemOpened == -1) {
                    binding.noData.noDataLayout.setVisibility(View.GONE);
                }

                if (response != null && response.getKpiDepartmentsData() != null && response.getKpiDepartmentsData().size() > 0) {
                    // Departments with zero KPIs are removed from the reply list in place, before
                    // the list reaches the adapter.
                    completeDepartmentName(response.getKpiDepartmentsData());
                    if (getContext() != null) {

                        // An adapter that is already attached gets the new list. Otherwise one is
                        // created and attached with a vertical list.
                        if (mKpiDepartmentAdapter != null) {
                            mKpiDepartmentAdapter.setDepartmentsData((ArrayList<DepartmentData>) response.getKpiDepartmentsData());

                            List<DepartmentData> data = response.getKpiDepartmentsData();

                            if (!data.isEmpty()) {
                                // After filtering, the first remaining department's id is kept for
                                // the next current-shift request.
                                mDepartmentId = data.get(0).getDepartmentID();
                            }

                        } else {
                            mKpiDepartmentAdapter = new KpiAllDepartmentsAdapter((ArrayList<DepartmentData>) response.getKpiDepartmentsData(), mLegendServerValues);
                            binding.FKDepartmentsRV.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(getContext()));
                            binding.FKDepartmentsRV.setAdapter(mKpiDepartmentAdapter);

                            List<DepartmentData> data = response.getKpiDepartmentsData();

                            if (!data.isEmpty()) {
                                mDepartmentId = data.get(0).getDepartmentID();
                            }
                        }
                    }

                }
            }

            @Override
            public void onRequestFailed(ErrorObject error) {
                // A failure hides the overlay and leaves any rows already shown in place.
                binding.noData.noDataLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * To init the colors of the legend according to their kpi name
     * If colors have values from the server we will use them
     */
    private void getLegendColors() {
        // Colors are stored only when the provider reports success, and the list is then redrawn
        // if the adapter already exists.
        ProductionProgressColorDefProvider.getInstance((response, success) -> {
            if (success) {
                mLegendServerValues = AppColorsAndLimits.setLegendServerValues(response);
                if (mKpiDepartmentAdapter != null) {
                    mKpiDepartmentAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    private GetKPIDepartmentsDataRequest initDepartmentsRequest(Site site) {
        GetKPIDepartmentsDataRequest request = new GetKPIDepartmentsDataRequest(
                site.getSessionId(),
                PersistenceManager.getInstance().getKPIIntervalScopeId());

        // For interval id 10 the request also carries the start and end dates stored in
        // PersistenceManager, the same way the adapter's per-department request does.
        if (PersistenceManager.getInstance().getKPIIntervalScopeId() == 10) {
            DateTuple customTime = PersistenceManager.getInstance().getTimeIntervalForKpi();
            request.setStartDate(customTime.getStartAsString());
            request.setEndDate(customTime.getEndAsString());
        }
        return request;
    }

    /**
     * method that removes departments without kpis and, for the others, finds the department
     * with a matching id and sets the name of the department
     *
     * @param departmentList       - all the department that has been return from the server
     */
    private void completeDepartmentName(List<DepartmentData> departmentList) {
        // The lookup list starts with a factory entry built from R.string.factory and 0, followed
        // by the stored department names.
        ArrayList<FilterDepartment> departments = new ArrayList<>();
        FilterDepartment dept1 = new FilterDepartment(getString(R.string.factory), 0);
        dept1.setDepartmentEName(getString(R.string.factory));
        departments.add(dept1);
        departments.addAll(PersistenceManager.getInstance().getDepartmentNameList());

        // An explicit Iterator is used so that departments can be removed safely during the walk.
        Iterator<DepartmentData> iterator = departmentList.iterator();

        while (iterator.hasNext()) {
            DepartmentData department = iterator.next();

            if (department.getNumberOfKPIs() == 0) {
                iterator.remove();
            } else {
                // Each matching entry overwrites the name, so with duplicate ids the last match
                // wins. The English or local name is chosen by LanguageHelper.defaultIsEng, and a
                // department with no match keeps the name the server sent.
                for (FilterDepartment item : departments) {
                    if (item.getDepartmentId() == department.getDepartmentID()) {
                        department.setDepartmentName(LanguageHelper.defaultIsEng() ? item.getDepartmentEName() : item.getDepartmentLName());
                    }
                }
            }


        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.FK_range_TV:
            case R.id.FK_range_IV:
                // The interval dialog opens only after the interval list has loaded.
                if (mKpiTimes != null && mKpiTimes.getKpiTimes() != null && mKpiTimes.getKpiTimes().getTimeItems() != null) {
                    SelectKPITimeIntervalDialog.newInstance(mKpiTimes.getKpiTimes().getTimeItems()).show(getChildFragmentManager(), null);
                }
                break;

            case R.id.FK_screenshot_IV:
                ScreenshotUtils.takeScreenshot(getActivity());
                break;


        }
    }

    @Override
    public void onSelectedTimeInterval(int allTimes) {
        // The id is stored first, because findDate, the shift reply check and both data requests
        // read it back from PersistenceManager.
        PersistenceManager.getInstance().setKPIIntervalScopeId(allTimes);

        if (mKpiTimes != null && mKpiTimes.getKpiTimes() != null && mKpiTimes.getKpiTimes().getTimeItems() != null && mKpiTimes.getKpiTimes().getTimeItems().size() > 0) {
            findDate(mKpiTimes.getKpiTimes().getTimeItems(), allTimes);
        }
        // The overlay is shown until the department reply hides it, or until a row's refresh
        // finishes and hides it.
        binding.noData.noDataLayout.setVisibility(View.VISIBLE);
        initRecyclerDepartments();

        // An opened department is refetched for the new interval, with the overlay passed as its
        // progress view.
        if (mKpiDepartmentAdapter != null && mLinearLayoutManager != null) {
            mKpiDepartmentAdapter.refreshForNewDate(binding.noData.noDataLayout);
        }
    }
}
