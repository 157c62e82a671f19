/*
 * Builds one expandable card per department inside a container and keeps those cards in step with
 * fresh department lists. init must run first, because it stores the activity, container, scroll
 * view, listener and the shared FilterData and chart manager that every later call uses.
 * refreshData is the entry point: it adds a card (time bar, header, then pager) for an unseen
 * department ID, refreshes a card already tagged with that ID, and drops cards whose ID is gone.
 * The header draws the stop-event chart and PE value, offers a shift-switch dialog and a
 * notification toggle, and passes both choices to the view model or the listener. Expand state
 * lives in ClosedCardsManager, and start/stop calls are passed on to each card's pager adapter.
 */
package com.talmero.emerald.fragments.shift.department;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.ShiftScreenSlidePager;
import com.talmero.emerald.dialogs.ShiftsDialog;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.DataModel.ShiftsNames;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.ShiftLineCharManager;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.server.responses.shiftData.Department;
import com.talmero.emerald.server.responses.shiftData.StopEvent;
import com.talmero.emerald.server.viewModel.AllDataViewModel;
import com.talmero.emerald.utils.TimeUtils;
import com.talmero.emerald.views.LineChartShiftView;
import com.talmero.emerald.views.SeekBar.RangeSeekBar;
import com.talmero.emerald.views.SeekBarHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ShiftDepartmentsViewHelper {

    /**
     * Turns the stop events into percentages and seconds before the chart reads them, both when a
     * header is built and when it is refreshed.
     */
    private ShiftLineCharManager mShiftLineCharManager;
    private FragmentActivity mActivity;
    private LinearLayout mDepartmentsContainer;
    private View mTapCommentLayout;
    private FragmentManager mFragmentManager;
    private static final String VIEW_PAGER_TAG = "VIEW_PAGER_TAG";
    /**
     * Read at init and re-read in refreshData when the flavor shows the toolbar notification
     * button. It shows or hides each card's notification switch, and when true every refresh moves
     * the pager to its second page.
     */
    private boolean mIsRegisterNotification;
    /**
     * Delay in milliseconds between releasing a header seek bar and hiding its tooltip.
     */
    private final long TOOLTIP_DELAY = 2500;
    /**
     * One timer shared by every card, so releasing any header seek bar replaces the pending hide
     * scheduled by another.
     */
    private Timer tooltipTimer;
    /**
     * Callbacks to the host: onExpandChange runs after each header tap that toggles a card, and
     * registerForNotification receives the state the user just asked for, true to register and
     * false to unregister.
     */
    public interface ExpandCardListener{
        void onExpandChange();
        void registerForNotification(boolean isSwitch, Department department);
    }

    /**
     * Narrows a department's event distribution to a time window, with true for the current shift
     * and false for the reference shift, as used by filterAllDepartmentData and
     * refreshDepartmentView.
     */
    private FilterData filterData;
    private ScrollView mainScrollView;
    private ExpandCardListener mCardListener;
    //empty state
    private View mNoDataLayout;
    private TextView mNoDataText;

    /**
     * The two int parameters are view ids looked up in the given root, not counts. Every other
     * method relies on the fields set here, so init must run before any of them.
     */
    public void init(View view,FragmentActivity activity, FragmentManager fragmentManager, ExpandCardListener listener,
                     int mDepartmentsContainer, int mainScrollView) {
        mActivity = activity;
        mIsRegisterNotification = PersistenceManager.getInstance().getDisplaySelectedMachines();
        mFragmentManager = fragmentManager;
        this.mDepartmentsContainer = view.findViewById(mDepartmentsContainer);
        this.mainScrollView = view.findViewById(mainScrollView);
        mTapCommentLayout = view.findViewById(R.id.LTC_tap_layout);
        //empty state
        mNoDataLayout = view.findViewById(R.id.no_data_layout);

        mShiftLineCharManager = new ShiftLineCharManager();

        mNoDataText = view.findViewById(R.id.no_data_text);

        filterData = new FilterData();
        this.mCardListener = listener;
    }

    /**
     * Shows the first-time hint while PersistenceManager reports the SHIFT screen as first-time,
     * and its "got it" button hides the hint and records that it was seen. Otherwise the hint
     * stays hidden. expandCard runs this on every expansion.
     */
    private void setTapComment(){
        if(PersistenceManager.getInstance().isDisplayedForTheFirstTime(PersistenceManager.Screens.SHIFT)){
            mTapCommentLayout.setVisibility(View.VISIBLE);
            mTapCommentLayout.findViewById(R.id.LTC_got_it).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTapCommentLayout.setVisibility(View.GONE);
                    PersistenceManager.getInstance().setDisplayedForTheFirstTime(PersistenceManager.Screens.SHIFT);
                }
            });
        }else{
            mTapCommentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For each department, narrows the events to the current shift's start and end, and also to
     * the reference shift's window when there is one. Every department needs a current shift, and
     * a null list does nothing.
     */
    void filterAllDepartmentData(ArrayList<Department> departments){
        if(departments != null){
            for (Department department : departments) {
                filterData.setEventDistributionByDate(department,
                        department.getCurrentShift().getStartTime(),
                        department.getCurrentShift().getEndTime(),
                        true);
                // The reference pass uses false, so it fills the reference side instead of
                // replacing the current-shift result.
                if(department.getReferenceShift() != null){
                    filterData.setEventDistributionByDate(department,
                            department.getReferenceShift().getStartTime(),
                            department.getReferenceShift().getEndTime(),
                            false);
                }
            }
        }
    }

    /**
     * Undoes setEmptyState by hiding the no-data layout and showing the cards again.
     */
    void setDataState() {
        mNoDataLayout.setVisibility(View.GONE);
        mDepartmentsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the time-bar layout without a parent and adds it to the card's time-bar frame,
     * which stays hidden until the card expands.
     */
    private void initDepartmentTimeBar(final Department department, FrameLayout timeBar){
        View view = mActivity.getLayoutInflater().inflate(R.layout.view_shift_time_bar,null);
        initSeekBar(department, view);
        timeBar.addView(view);
    }

    /**
     * Sets up the range seek bar on the current shift's start and end times. When the user
     * finishes dragging, the chosen range is stored on the department and the card is refreshed
     * with false, so this seek bar is not rebuilt from inside its own callback. Later refreshes
     * then filter events to that stored range.
     */
    private void initSeekBar(final Department department,View view) {
        final RangeSeekBar seekBar = view.findViewById(R.id.VSTB_seek_bar);
        String startTime = department.getCurrentShift().getStartTime();
        String endTime = department.getCurrentShift().getEndTime();
        if(seekBar != null){
            new SeekBarHelper(seekBar, startTime, endTime)
                                    .setListener(new SeekBarHelper.OnStopChangeBarListener() {
                @Override
                public void onStopChange(String newStartTime, String newEndTime) {
                    // These stored times are what refreshDepartmentView checks through
                    // getLastStartTime to decide whether to re-filter.
                    department.setLastStartTime(newStartTime);
                    department.setLastEndTime(newEndTime);
                    refreshDepartmentView(department,false);
                }
            });
        }
    }

    /**
     * Builds the header for a new card. It wires the expand toggle, shift dialog and notification
     * switch, draws the stop-event chart or falls back to the no-data text, and fills the shift
     * name, PE, department name, machine count and total stop time. The header view is added to
     * the IS_header frame only at the end, after it is filled.
     */
    private void initDepartmentHeader(View itemView, final Department department, FrameLayout mDepartmentTimeView, FrameLayout mDataLayout, LinearLayout mInduction) {
        ViewModelProvider viewModelProvider = new ViewModelProvider(mActivity);
        // The view model is scoped to the activity, so every card and the dialog share one
        // instance and its shift lists.
        AllDataViewModel allDataViewModel = viewModelProvider.get(AllDataViewModel.class);
        List<ShiftsNames> shiftsNames = allDataViewModel.getShiftsNameListForDepartment(department.getID());
        FrameLayout colorsHolder = itemView.findViewById(R.id.IS_header);
        View view = mActivity.getLayoutInflater().inflate(R.layout.view_shift_group_view,null);

        // The click listener goes on the IS_header frame itself, not on the inflated view, so
        // clearing the frame's children on the next line keeps the toggle.
        setViewExpandable(colorsHolder,mDataLayout,mDepartmentTimeView,mInduction,view.findViewById(R.id.group_indicator), department.getID());
        colorsHolder.removeAllViews();

        TextView peeView = view.findViewById(R.id.pee_value);

        setShiftsChangeDialog(view.findViewById(R.id.VSG_shifts_btn),department.getID(),department.getCurrentShift().getID(),department.getName());
        setRegSwitch(view.findViewById(R.id.VSG_department_notification_switch), department);

        LineChartShiftView lineChartShiftView = view.findViewById(R.id.shift_line_chart_view);
        // On a freshly inflated view the width is normally still 0, so the setWidth call below is
        // skipped here and takes effect only on refresh.
        int mWidth = lineChartShiftView.getWidth();

        setTotalTimeForAllMachines(view.findViewById(R.id.VSG_machines_time), department.getTotalDurationFromStopEvent());

        try {
            if(mWidth!=0){
                lineChartShiftView.setWidth(mWidth);
            }
            // A null list skips all chart data, yet the chart is still shown. An empty list
            // reaches get(0) and throws IndexOutOfBoundsException, which switches to the no-data
            // view.
            if(department.getStopEvents() != null) {
                ArrayList<StopEvent> stopEvents = department.getStopEvents();
                mShiftLineCharManager.initPercentageAndSecondsToStopEvents(stopEvents);
                lineChartShiftView.initLineColor(stopEvents);
                lineChartShiftView.calculateWidth();

                // setPercentages takes exactly nine values, read from the first nine stop events,
                // so the list must hold at least nine entries. A shorter list, like an
                // IllegalArgumentException, switches the card to the no-data view.
                lineChartShiftView.setPercentages(stopEvents.get(0).getPercent(),
                        stopEvents.get(1).getPercent(),
                        stopEvents.get(2).getPercent(),
                        stopEvents.get(3).getPercent(),
                        stopEvents.get(4).getPercent(),
                        stopEvents.get(5).getPercent(),
                        stopEvents.get(6).getPercent(),
                        stopEvents.get(7).getPercent(),
                        stopEvents.get(8).getPercent());
            }
            // The scrub seek bar is wired only here, so its listener stays in place through later
            // header refreshes.
            setSeekBar(view,lineChartShiftView);
            lineChartShiftView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.no_data).setVisibility(View.GONE);
        }catch(IllegalArgumentException | IndexOutOfBoundsException e){
            e.printStackTrace();
            lineChartShiftView.setVisibility(View.GONE);
            view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.group_background).setBackgroundResource(R.drawable.bg_tile_top);

        TextView mShiftName = view.findViewById(R.id.shift_name);
        if(department.getCurrentShift() != null && department.getCurrentShift().getName() != null){
            mShiftName.setText(department.getCurrentShift().getName());
        }
        // With a shift list, PE comes from the entry whose name equals the shown shift name, and
        // the department's own PE is ignored. If no entry matches, the PE view keeps its layout
        // visibility and text.
        if(shiftsNames != null){
            for (ShiftsNames shiftsName : shiftsNames) {
                if (shiftsName.getShiftName().equals(mShiftName.getText().toString())) {
                    peeView.setVisibility(View.VISIBLE);
                    ResponseKPIS responseKPIS = PersistenceManager.getInstance().getTranslationForKPIS();
                    if(responseKPIS != null){
                        String pee = responseKPIS.getKPIByName(mActivity.getResources().getString(R.string.pee));
                        peeView.setText(pee);
                    }
                    // "#.##" keeps at most two decimals and drops trailing zeros, for example
                    // 87.456 becomes "87.46" and 90.0 becomes "90". If there is no KPI
                    // translation, the value is appended to whatever text the view already holds.
                    peeView.append(" " + new DecimalFormat("#.##").format(shiftsName.getPe()));
                }
            }
        }else{
            // Without a shift list, the department's PE is used, and the view is hidden when that
            // is null.
            if (department.getPE() != null) {
                peeView.setVisibility(View.VISIBLE);
                ResponseKPIS responseKPIS = PersistenceManager.getInstance().getTranslationForKPIS();
                if(responseKPIS != null){
                    String pee = responseKPIS.getKPIByName(mActivity.getResources().getString(R.string.pee));
                    peeView.setText(pee);
                }
                peeView.append(" " + new DecimalFormat("#.##").format(department.getPE()));
            } else {
                peeView.setVisibility(View.GONE);
            }
        }

        TextView mDepartmentName = view.findViewById(R.id.department_name);
        mDepartmentName.setText(department.getName());

        TextView mMachinesCount = view.findViewById(R.id.VSG_machines_count);
        mMachinesCount.setText(String.valueOf(department.getMachineCount()));

        colorsHolder.addView(view);
    }

    /**
     * Does nothing unless a site is selected and NotificationManager allows notifications for that
     * site's version. In that case the switch keeps its layout visibility and gets no listener.
     * The registration key is the site's original name, then "_", the department ID and "_", for
     * example "plant_12_" for department 12.
     */
    private void setRegSwitch(final ImageView regSwitch , final Department department) {
        if(PersistenceManager.getInstance().getSelectedSite() != null &&
                    NotificationManager.getInstance().isAllowedNotifications(PersistenceManager.getInstance().getSelectedSite().getmVersionNumber())){

            // INVISIBLE rather than GONE, so the switch keeps its space and the header layout does
            // not shift.
            if(mIsRegisterNotification){
                regSwitch.setVisibility(View.VISIBLE);
            }else{
                regSwitch.setVisibility(View.INVISIBLE);
            }

            String idSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
            if(NotificationManager.getInstance().isRegistered(idSiteName + "_"+department.getID()+"_")){
                regSwitch.setImageResource(R.drawable.machine_notification_selected);
            }else{
                regSwitch.setImageResource(R.drawable.machine_notification);
            }

            // The click flips the icon at once and tells the listener the new desired state. The
            // actual registration is left to the listener, and the site is read again at click
            // time.
            regSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String idSiteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
                    if(NotificationManager.getInstance().isRegistered(idSiteName + "_"+department.getID()+"_")){
                        regSwitch.setImageResource(R.drawable.machine_notification);
                        mCardListener.registerForNotification(false, department);
                    }else{
                        regSwitch.setImageResource(R.drawable.machine_notification_selected);
                        mCardListener.registerForNotification(true, department);
                    }
                }
            });
        }
    }

    /**
     * Attaches a click handler that loads the department's shift list from the shared view model
     * when tapped. A null list shows an error toast. Otherwise it opens ShiftsDialog with the
     * current shift ID and department name.
     */
    private void setShiftsChangeDialog(View shiftsBtn,final Integer departmentID,final Integer shiftId, final String name) {
        shiftsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null) {
                    ViewModelProvider viewModelProvider = new ViewModelProvider(mActivity);
                    AllDataViewModel allDataViewModel = viewModelProvider.get(AllDataViewModel.class);
                    List<ShiftsNames> shiftsNames = allDataViewModel.getShiftsNameListForDepartment(departmentID);
                    if(shiftsNames!=null) {
                        // The cast needs getShiftsNameListForDepartment to return an ArrayList.
                        ShiftsDialog.newInstance((ArrayList<ShiftsNames>) shiftsNames, shiftId, name, new ShiftsDialog.ShiftsListDepartmentDialogListener() {
                            @Override
                            public void onSelectShift(int shiftID, String name) {
                                if (mActivity != null) {
                                    // Shows the fetching message before asking the view model to
                                    // swap the department's shift, so the user sees it while new
                                    // data loads.
                                    setEmptyState();
                                    ViewModelProvider viewModelProvider = new ViewModelProvider(mActivity);
                                    AllDataViewModel allDataViewModel = viewModelProvider.get(AllDataViewModel.class);
                                    allDataViewModel.replaceShift(departmentID, shiftID);
                                }
                            }
                        }).show(mActivity.getSupportFragmentManager(), "");
                    }else {
                        Toast.makeText(mActivity,mActivity.getString(R.string.error_previous_shifts),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Wires the scrub bar under the chart. While dragging, a tooltip follows the thumb, takes the
     * color of the stop event under it and shows that event's duration. After release the tooltip
     * hides after TOOLTIP_DELAY.
     */
    private void setSeekBar(View view, final LineChartShiftView lineChartShiftView) {
        final TextView mTextForSeekBar = view.findViewById(R.id.VSG_text_for_seek_bar);
        SeekBar mSeekBar = view.findViewById(R.id.VSG_seek_bar);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Maps progress onto the usable track, which excludes the thumb offset at each
                // end. For example, width 1000, thumb offset 20, max 100 and progress 50 gives 960
                // * 50 / 100 = 480.
                int widthInt = (seekBar.getWidth() - (2 * seekBar.getThumbOffset())) * progress / seekBar.getMax();
                // Adds half the thumb offset (integer division, 10 in the example) so the lookup
                // is made at the thumb's center, giving x 490.
                StopEvent stopEvent = lineChartShiftView.getStopEventByXPosition(widthInt + seekBar.getThumbOffset()/2);
                if(stopEvent != null)
                    mTextForSeekBar.setBackgroundColor(Color.parseColor(stopEvent.getColor()));
                // Near the left end (progress under 15) the tooltip moves fully off the left edge
                // once the thumb is left of it. Near the right end it is aligned to the bar's
                // right edge. Elsewhere it follows the thumb, for example at seekBar x 0 it sits
                // at 490.0.
                if(widthInt < mTextForSeekBar.getX() && progress < 15){
                    mTextForSeekBar.setX(-(mTextForSeekBar.getWidth()));
                }else if(progress > (seekBar.getMax() - 15)){
                    mTextForSeekBar.setX(seekBar.getWidth() - mTextForSeekBar.getWidth());
                }else{
                    mTextForSeekBar.setX(seekBar.getX()+ widthInt + seekBar.getThumbOffset()/2.0f);
                }
                if(stopEvent != null){
                    mTextForSeekBar.setText(TimeUtils.getHourFormatFromMinute((long) stopEvent.getMinuteDuration(),mActivity));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTextForSeekBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cancels any earlier pending hide so only the latest release counts.
                if(tooltipTimer != null){
                    tooltipTimer.cancel();
                }
                tooltipTimer = new Timer();
                tooltipTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's own thread, so the view change is posted
                        // to the UI thread.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTextForSeekBar.setVisibility(View.INVISIBLE);
                                // Cancels whichever timer the shared field holds when this runs,
                                // which ends that timer's thread.
                                tooltipTimer.cancel();
                            }
                        });
                    }
                },TOOLTIP_DELAY);
            }
        });
    }

    /**
     * Formats a minute count with TimeUtils for the header's total stop time.
     */
    private void setTotalTimeForAllMachines(TextView mMachinesTime, int totalDurationFromStopEvent) {
        mMachinesTime.setText(TimeUtils.getHourFormatFromMinute(totalDurationFromStopEvent, mActivity));
    }

    /**
     * Restores the saved expand state and installs the header tap toggle. The code treats IDs held
     * by ClosedCardsManager as expanded cards: a card is expanded when its ID is present,
     * expanding adds the ID and collapsing removes it.
     */
    private void  setViewExpandable(FrameLayout headerContainer, final FrameLayout viewPagerContainer,
                                    final FrameLayout timeBarContainer, final LinearLayout inductionLayout,
                                    final ImageView groupIndicator, final Integer id){
        if (ClosedCardsManager.getInstance().isCardClose(id)) {
            expandCard(groupIndicator,viewPagerContainer,timeBarContainer,inductionLayout);
        }

        headerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view-pager container's visibility is the only thing checked to decide
                // whether the card is open.
                if (viewPagerContainer.getVisibility() == View.VISIBLE) {
                    collapseCard(groupIndicator,viewPagerContainer,timeBarContainer,inductionLayout);
                    ClosedCardsManager.getInstance().removeDepartmentCardClose(id);
                } else {
                    expandCard(groupIndicator, viewPagerContainer, timeBarContainer, inductionLayout);
                    ClosedCardsManager.getInstance().addDepartmentCardClose(id);
                }
                // Called after every toggle so the host can react, for example to a change in
                // content height.
                mCardListener.onExpandChange();
            }
        });
    }


    /**
     * Shows the pager, time bar and page dots, and turns the arrow by the angle stored in
     * resources. Each expansion also re-checks the first-time hint.
     */
    private void expandCard(ImageView groupIndicator, FrameLayout viewPagerContainer, FrameLayout timeBarContainer, LinearLayout inductionLayout){
        setTapComment();
        groupIndicator.setRotation(mActivity.getResources().getInteger(R.integer.arrow_rotation));
        viewPagerContainer.setVisibility(View.VISIBLE);
        timeBarContainer.setVisibility(View.VISIBLE);
        inductionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides everything but the header and resets the arrow to 0 degrees. ClosedCardsManager is not
     * touched here, only in the tap handler.
     */
    private void collapseCard(ImageView groupIndicator, FrameLayout viewPagerContainer, FrameLayout timeBarContainer, LinearLayout inductionLayout){
        groupIndicator.setRotation(0);
        viewPagerContainer.setVisibility(View.GONE);
        timeBarContainer.setVisibility(View.GONE);
        inductionLayout.setVisibility(View.GONE);
    }

    /**
     * Updates a header built by initDepartmentHeader in place, reading its first child, so it must
     * never run on a card whose header was not built. Listeners are set again with the new IDs.
     * The scrub seek bar is not rewired and calculateWidth is not called again.
     */
    private void refreshDepartmentHeader(View itemView, Department department) {
        FrameLayout frameLayout = itemView.findViewById(R.id.IS_header);
        View view = frameLayout.getChildAt(0);
        TextView mDepartmentName = view.findViewById(R.id.department_name);
        TextView mShiftName = view.findViewById(R.id.shift_name);
        TextView mMachinesTime = view.findViewById(R.id.VSG_machines_time);
        TextView mMachinesCount = view.findViewById(R.id.VSG_machines_count);
        final ImageView regSwitch = view.findViewById(R.id.VSG_department_notification_switch);

        // Set again because the click handler captures the current shift ID, which changes after a
        // shift swap.
        setShiftsChangeDialog(view.findViewById(R.id.VSG_shifts_btn),department.getID(),department.getCurrentShift().getID(),department.getName());
        setRegSwitch(regSwitch,department);

        LinearLayout linearLayout = view.findViewById(R.id.group_background);
        LineChartShiftView lineChartShiftView = view.findViewById(R.id.shift_line_chart_view);
        TextView noData = view.findViewById(R.id.no_data);
        // By now the chart has been laid out, so a non-zero width is passed back to it.
        int mWidth = lineChartShiftView.getWidth();
        setTotalTimeForAllMachines(mMachinesTime,department.getTotalDurationFromStopEvent());
        mMachinesCount.setText(String.valueOf(department.getMachineCount()));

        try {
            if(mWidth != 0)
                lineChartShiftView.setWidth(mWidth);
            // Unlike initDepartmentHeader, an empty list skips the chart update. A non-empty one
            // needs at least nine events, or the card switches to the no-data view.
            if(department.getStopEvents() != null && department.getStopEvents().size() > 0) {
                ArrayList<StopEvent> stopEvents = department.getStopEvents();
                mShiftLineCharManager.initPercentageAndSecondsToStopEvents(stopEvents);
                lineChartShiftView.initLineColor(stopEvents);
                lineChartShiftView.setPercentages(stopEvents.get(0).getPercent(),
                        stopEvents.get(1).getPercent(),
                        stopEvents.get(2).getPercent(),
                        stopEvents.get(3).getPercent(),
                        stopEvents.get(4).getPercent(),
                        stopEvents.get(5).getPercent(),
                        stopEvents.get(6).getPercent(),
                        stopEvents.get(7).getPercent(),
                        stopEvents.get(8).getPercent());
            }
            // Reached also when the list is null or empty, so the chart stays visible showing its
            // previous data.
            lineChartShiftView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }catch(IllegalArgumentException | IndexOutOfBoundsException e){
            e.printStackTrace();
            lineChartShiftView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
        linearLayout.setBackgroundResource(R.drawable.bg_tile_top);
        if(department.getCurrentShift() != null && department.getCurrentShift().getName() != null){
            mShiftName.setText(department.getCurrentShift().getName());
        }
        mDepartmentName.setText(department.getName());

        // PE here always comes from the department, even when the view model has a per-shift list.
        TextView peeValue = view.findViewById(R.id.pee_value);
        if (department.getPE() != null) {
            peeValue.setVisibility(View.VISIBLE);
            ResponseKPIS responseKPIS = PersistenceManager.getInstance().getTranslationForKPIS();
            if(responseKPIS != null){
                String pee = responseKPIS.getKPIByName(mActivity.getResources().getString(R.string.pee));
                peeValue.setText(pee);
            }else{
                // Cleared first so the append below replaces the earlier value instead of adding
                // to it.
                peeValue.setText("");
            }
            peeValue.append(" " + new DecimalFormat("#.##").format(department.getPE()));
        }else{
            peeValue.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any earlier pager in the container with a new ViewPager2 bound to a
     * ShiftScreenSlidePager for this department. It then adds the finished card to the departments
     * container, so this must be the last build step in addDepartmentView.
     */
    private void initDepartmentChild(View itemView, Department department, FrameLayout viewPagerContainer, LinearLayout mInduction) {
        viewPagerContainer.removeAllViews();
        ViewPager2 viewPager2 = new ViewPager2(mActivity);
        // nextInt(4001) returns 0 to 4000, so the id falls between R.id.first + 1000 and
        // R.id.first + 5000.
        viewPager2.setId(new Random().nextInt(4001) + R.id.first + 1000);
        // The tag lets getViewPagerByTag find this pager later for refreshes and scheduler calls.
        viewPager2.setTag(VIEW_PAGER_TAG);
        // Forced left-to-right so page order and the dot row match under right-to-left locales.
        viewPager2.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        viewPagerContainer.addView(viewPager2);

        ShiftScreenSlidePager shiftScreenSlidePager = new ShiftScreenSlidePager(mFragmentManager,mActivity.getLifecycle(), department, department.getID(),mActivity);
        // Both listeners are attached before setAdapter, so they are in place before the pager
        // starts using the adapter.
        setOnCountChangeListener(shiftScreenSlidePager,mInduction);
        setOnPageChangeListener(viewPager2,mInduction,shiftScreenSlidePager);
        viewPager2.setAdapter(shiftScreenSlidePager);
        // The card joins the container only here. Its Integer tag, set in addDepartmentView, is
        // what every later lookup by ID matches.
        mDepartmentsContainer.addView(itemView);
    }

    /**
     * Rebuilds the page-dot row when the adapter reports a count with isRebuild true. Calls with
     * isRebuild false are ignored.
     */
    private void setOnCountChangeListener(final ShiftScreenSlidePager shiftScreenSlidePager, LinearLayout mIS) {
        final LinearLayout inductionLayout = mIS.findViewById(R.id.IS_induction_view);
        shiftScreenSlidePager.setOnCountChangeListener(new ShiftScreenSlidePager.onCountChangeListener() {
            @Override
            public void setCount(int count, int position, boolean isRebuild) {
                if(isRebuild) {
                    inductionLayout.removeAllViews();
                    for(int i = 0; i < count; i++){
                        View view1 = mActivity.getLayoutInflater().inflate(R.layout.induction_item,null);
                        // Every dot except the one at position is switched to "off". The dot at
                        // position keeps its inflated state.
                        if(i!=position){
                            view1.findViewById(R.id.II_on).setVisibility(View.GONE);
                            view1.findViewById(R.id.II_of).setVisibility(View.VISIBLE);
                        }
                        inductionLayout.addView(view1);
                    }
                }
            }
        });
    }

    /**
     * On page selection, tells the adapter the new position and marks only the matching dot as on.
     * The scroll callbacks only call super.
     */
    private void setOnPageChangeListener(ViewPager2 mPager, LinearLayout induction, final ShiftScreenSlidePager shiftScreenSlidePager) {
        final LinearLayout inductionLayout = induction.findViewById(R.id.IS_induction_view);
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                shiftScreenSlidePager.setCurrentPosition(position);
                for (int i = 0; i < inductionLayout.getChildCount(); i++) {
                    if (i == position) {
                        // Dots without the II_on or II_of children make findViewById return null.
                        // The NullPointerException is caught so the other dots still update.
                        try {
                            inductionLayout.getChildAt(i).findViewById(R.id.II_on).setVisibility(View.VISIBLE);
                            inductionLayout.getChildAt(i).findViewById(R.id.II_of).setVisibility(View.GONE);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            inductionLayout.getChildAt(i).findViewById(R.id.II_on).setVisibility(View.GONE);
                            inductionLayout.getChildAt(i).findViewById(R.id.II_of).setVisibility(View.VISIBLE);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Refreshes the existing pager instead of recreating it, which keeps its fragments. When
     * mIsRegisterNotification is true, the pager jumps to its second page on every refresh.
     */
    private void refreshDepartmentChild(Department department, FrameLayout viewPagerContainer) {
        ViewPager2 mPager = getViewPagerByTag(viewPagerContainer);
        if(mPager != null){
            if(mIsRegisterNotification){
                mPager.setCurrentItem(1);
            }

            ShiftScreenSlidePager shiftScreenSlidePager = (ShiftScreenSlidePager) mPager.getAdapter();
            if(shiftScreenSlidePager != null){
                shiftScreenSlidePager.updateData(department);
            }
        }
    }

    /**
     * Passes start or stop to the card's pager adapter, and does nothing if the pager or its
     * adapter is missing.
     */
    private void startAndStopSchedulerInAdapter(FrameLayout viewPagerContainer, boolean isAdd) {
        ViewPager2 mPager = getViewPagerByTag(viewPagerContainer);
        if(mPager != null){
            ShiftScreenSlidePager shiftScreenSlidePager = (ShiftScreenSlidePager) mPager.getAdapter();
            if(shiftScreenSlidePager != null){
                if (isAdd) {
                    shiftScreenSlidePager.onStart();
                }else{
                    shiftScreenSlidePager.onStop();
                }
            }
        }
    }

    /**
     * Returns the first child tagged VIEW_PAGER_TAG, or null. Every child needs a non-null tag,
     * because getTag().toString() is called on each one.
     */
    private ViewPager2 getViewPagerByTag(FrameLayout viewPagerContainer){
        for (int i = 0 ; i < viewPagerContainer.getChildCount(); i++){
            if(viewPagerContainer.getChildAt(i).getTag().toString().equals(VIEW_PAGER_TAG)){
                return (ViewPager2) viewPagerContainer.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Shows the loading message over the list while a shift swap is fetched. The cards' own
     * visibility is left unchanged.
     */
    void setEmptyState() {
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataText.setText(R.string.fetching_data_department_screen);
    }

    /**
     * With isRefresh true every card is removed first, so each department is built again from
     * scratch. Otherwise cards are matched by department ID: existing ones are refreshed,
     * including their time bar, and new ones are added in list order after the existing ones. The
     * list must not be null.
     */
    void refreshData(ArrayList<Department> mDepartment, boolean isRefresh) {
        if(FlavorManager.showNotificationBtnInToolBar()){
            mIsRegisterNotification = PersistenceManager.getInstance().getDisplaySelectedMachines();
        }
        if(isRefresh)
            deleteAllDepartment();
        for (Department department : mDepartment) {
            if(departmentIsExistInView(department)){
                refreshDepartmentView(department,true);
            }else{
                addDepartmentView(department);
            }
        }
        // Runs after the adds, so a card added in this pass is always kept.
        deleteUnnecessaryDepartment(mDepartment);
        mDepartmentsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Uses SparseIntArray as a set of the incoming IDs, so duplicate IDs collapse to one key. Each
     * card tag must parse as an int.
     */
    private void deleteUnnecessaryDepartment(ArrayList<Department> mDepartment) {
        SparseIntArray data = new SparseIntArray();
        for (Department department :mDepartment) {
            data.append(department.getID(),department.getID());
        }
        for (int i = 0; i < mDepartmentsContainer.getChildCount(); i++) {
            // remove views whose department is no longer in the list
            if(data.indexOfKey(Integer.valueOf(mDepartmentsContainer.getChildAt(i).getTag().toString())) < 0 ){
                // Removing shifts the next card into index i, so i is decremented to check that
                // slot again. For example, with cards 3, 5, 7 and IDs {3, 7}, card 5 at i=1 is
                // removed and card 7 is then checked at i=1.
                mDepartmentsContainer.removeViewAt(i);
                i--;
            }
        }
    }

    /**
     * Clears every card. The count check only skips the call when the container is already empty.
     */
    void deleteAllDepartment(){
        if(mDepartmentsContainer.getChildCount() > 0)
            mDepartmentsContainer.removeAllViews();
    }

    /**
     * If the user picked a time range on the time bar, the events are re-filtered to it as the
     * current shift before the card redraws. Unknown IDs are ignored. isRefreshSeekBar is true
     * from refreshData and false from the seek bar's own callback.
     */
    private void refreshDepartmentView(Department department,boolean isRefreshSeekBar) {
        if(department.getLastStartTime() != null) {
            filterData.setEventDistributionByDate(department, department.getLastStartTime(), department.getLastEndTime(), true);
        }
        View itemView = getChildByTag(String.valueOf(department.getID()));
        if(itemView != null){
            FrameLayout viewPagerContainer = itemView.findViewById(R.id.IS_view_pager);
            refreshDepartmentHeader(itemView, department);
            refreshDepartmentChild(department,viewPagerContainer);
            // Runs a new SeekBarHelper on the current shift's full times. findViewById searches
            // the time-bar frame's descendants, so it reaches the inflated seek bar.
            if(isRefreshSeekBar){
                initSeekBar(department,itemView.findViewById(R.id.IS_time_bar));
            }
        }
    }

    /**
     * Finds a card by comparing each tag's string form with the ID text, for example tag 12
     * matches "12". Unlike departmentIsExistInView, it expects every child to have a tag.
     */
    private View getChildByTag(String id) {
        for (int i = 0; i < mDepartmentsContainer.getChildCount(); i++) {
            if(mDepartmentsContainer.getChildAt(i).getTag().toString().equals(id)){
                return mDepartmentsContainer.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Inflates a card, tags it with the department ID and hides its body so it starts collapsed.
     * It then builds the time bar, the header, which may reopen the card from saved state, and
     * finally the pager, which adds the card to the container.
     */
    private void addDepartmentView(final Department department) {
        View itemView = mActivity.getLayoutInflater().inflate(R.layout.item_shifts, null);
        itemView.setTag(department.getID());
        FrameLayout mDataLayout = itemView.findViewById(R.id.IS_view_pager);
        FrameLayout mDepartmentTimeView = itemView.findViewById(R.id.IS_time_bar);
        LinearLayout mIS = itemView.findViewById(R.id.IS_induction_layout);

        mIS.setVisibility(View.GONE);
        mDataLayout.setVisibility(View.GONE);
        mDepartmentTimeView.setVisibility(View.GONE);

        initDepartmentTimeBar(department, mDepartmentTimeView);
        initDepartmentHeader(itemView, department, mDepartmentTimeView, mDataLayout, mIS);
        initDepartmentChild(itemView, department, mDataLayout, mIS);
    }

    /**
     * Children without a tag are skipped, so only cards tagged with this department's ID count as
     * a match.
     */
    private boolean departmentIsExistInView(Department department) {
        for (int i = 0; i < mDepartmentsContainer.getChildCount(); i++) {
            if(mDepartmentsContainer.getChildAt(i).getTag() != null){
                if(mDepartmentsContainer.getChildAt(i).getTag().toString().equals(String.valueOf(department.getID()))){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens or closes every card at once without changing ClosedCardsManager, so a card's saved
     * state comes back on the next rebuild. Then it scrolls to the top.
     */
    void departmentChangeVisible(boolean shouldSet){
        // Also returns early if init has not yet set the container.
        if (mDepartmentsContainer == null || mDepartmentsContainer.getChildCount() == 0) return;

        for (int i = 0;i<mDepartmentsContainer.getChildCount();i++){
            FrameLayout viewPagerContainer = mDepartmentsContainer.getChildAt(i).findViewById(R.id.IS_view_pager);
            FrameLayout timeBarContainer = mDepartmentsContainer.getChildAt(i).findViewById(R.id.IS_time_bar);
            LinearLayout inductionLayout = mDepartmentsContainer.getChildAt(i).findViewById(R.id.IS_induction_layout);
            ImageView groupIndicator = mDepartmentsContainer.getChildAt(i).findViewById(R.id.group_indicator);
            if(shouldSet){
                expandCard(groupIndicator,viewPagerContainer,timeBarContainer,inductionLayout);
            }else{
                collapseCard(groupIndicator,viewPagerContainer,timeBarContainer,inductionLayout);
            }
        }

        // Posting delays the scroll until after the visibility changes above. The zero-velocity
        // fling runs just before the smooth scroll to the top.
        mainScrollView.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.fling(0);
                mainScrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Starts or stops each card's pager adapter. Cards whose pager cannot be found are skipped
     * inside startAndStopSchedulerInAdapter.
     */
    void startAndStopSchedulerForAllDepartment(boolean isAdd) {
        if (mDepartmentsContainer == null || mDepartmentsContainer.getChildCount() == 0) return;
        for (int i = 0;i<mDepartmentsContainer.getChildCount();i++){
            FrameLayout viewPagerContainer = mDepartmentsContainer.getChildAt(i).findViewById(R.id.IS_view_pager);
            if (isAdd) {
                startAndStopSchedulerInAdapter(viewPagerContainer,true);
            }else{
                startAndStopSchedulerInAdapter(viewPagerContainer,false);
            }
        }
    }

}
