/*
 * Builds and refreshes a vertical list of department cards, one per department, each with a header
 * showing an aggregated production progress bar, a percent and a PEE value, and a collapsible body
 * holding a ViewPager2 of pages with a row of dot indicators. init must run first to bind the
 * views; setLegendColors and setFilter supply the color legend and filter that newly built cards
 * read. refreshData is the main entry: it adds cards for new departments, rebuilds only the header
 * of cards already shown, removes cards whose department is gone, then posts the department list
 * on the EventBus. Cards are matched to departments through their view tag, which holds the
 * department id. Expanded state is kept across rebuilds in ClosedCardsManager.
 */
package com.talmero.emerald.fragments.shift.department;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.ShiftProgressPagerAdapter;
import com.talmero.emerald.event.MachineDataEvent;
import com.talmero.emerald.event.MachineFilterEvent;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.managers.ClosedCardsManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.server.responses.ApiDepartmentResponse;
import com.talmero.emerald.server.responses.ApiDepartmentsMachineResponse;
import com.talmero.emerald.server.responses.MachinePlannedActual;
import com.talmero.emerald.server.responses.ProductionProgressColorDefResponse;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.talmero.emerald.server.responses.ShiftLineCharManager;
import com.talmero.emerald.server.responses.Utils.FilterData;
import com.talmero.emerald.utils.LanguageHelper;

import il.co.lorvelio.rangeview.LinearProgressView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class ShiftProgressViewHelper {

    /**
     * Tag that marks the ViewPager2 inside a card's pager container, so a tag search can tell it
     * apart from other children.
     */
    private static final String VIEW_PAGER_TAG = "VIEW_PAGER_TAG";
    private FragmentActivity mActivity;
    /**
     * Notified after every header tap that toggles a card, so the host can react to the changed
     * layout.
     */
    private ExpandCardListener mCardListener;
    private FragmentManager mFragmentManager;

    private TextView mNoDataText;

    private LinearLayout mDepartmentsContainer;
    private ScrollView mainScrollView;
    private View mTapCommentLayout;
    public View mNoDataLayout;
    private ShiftLineCharManager mShiftLineCharManager;
    private FilterData filterData;

    /**
     * Color legend that maps a whole percent to a color string. It must be set through
     * setLegendColors before any card is built, because setProgressView dereferences it and each
     * new pager adapter receives it.
     */
    private ProductionProgressColorDefResponse mLegendDef;

    /**
     * Filter handed to each ShiftProgressPagerAdapter when its card is created. Cards already on
     * screen keep the filter they were built with, because header refreshes do not rebuild the
     * pager.
     */
    private MachineFilterEvent mFilter;
    /**
     * Read from persistence in init, and read again on each refreshData only when the flavor shows
     * the notification button in the toolbar.
     */
    private boolean mIsRegisterNotification;

    /**
     * Callbacks from this helper to the screen that hosts it.
     */
    public interface ExpandCardListener {
        void onExpandChange();
        void registerForNotification(boolean isRegister, ApiDepartmentResponse machine);
    }

    /**
     * Binds all views and shared state, and every other method assumes it has run. The container
     * and scroll view ids come from the caller, while the no-data and tap-comment layouts are
     * looked up by fixed ids in the same root view.
     */
    public void init(View view, FragmentActivity activity, FragmentManager fragmentManager,
                     ExpandCardListener cardListener,
                     int departmentsContainerId, int scrollViewId) {
        mActivity = activity;
        mIsRegisterNotification  = PersistenceManager.getInstance().getDisplaySelectedMachines();
        mFragmentManager = fragmentManager;
        mDepartmentsContainer = view.findViewById(departmentsContainerId);
        mainScrollView = view.findViewById(scrollViewId);
        mTapCommentLayout = view.findViewById(R.id.LTC_tap_layout);
        mNoDataLayout = view.findViewById(R.id.no_data_layout);
        mShiftLineCharManager = new ShiftLineCharManager();
        mNoDataText = view.findViewById(R.id.no_data_text);
        filterData = new FilterData();

        mCardListener = cardListener;
    }

    /**
     * Hides the no-data panel and shows the card list.
     */
    void setDataState() {
        mNoDataLayout.setVisibility(View.GONE);
        mDepartmentsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the header of one card. A fresh header view is inflated on every call and replaces
     * whatever the IS_header frame held, so calling it again on an existing card refreshes the
     * progress bar, name and PEE without touching the pager body. The name is shown in English or
     * in the local language, depending on LanguageHelper.
     */
    private void initDepartmentHeader(View parent, ApiDepartmentResponse department, FrameLayout viewPagerContainer, FrameLayout timeBarContainer, LinearLayout indicationsView){
        FrameLayout departmentHeaderView = parent.findViewById(R.id.IS_header);

        View headerView = mActivity.getLayoutInflater().inflate(R.layout.view_shift_progress_group_view, null);
        headerView.setTag(department.getDepartmentEnglishname());
        ImageView groupIndicator = headerView.findViewById(R.id.group_indicator);

        // Wired before the old header content is removed. The click listener is set on the
        // IS_header frame itself, which persists, so each call replaces the previous listener
        // instead of adding another.
        setViewExpandable(departmentHeaderView, viewPagerContainer, timeBarContainer, indicationsView, groupIndicator, department.getDepartmentId());


        departmentHeaderView.removeAllViews();

        View progressView = headerView.findViewById(R.id.VSPG_progress_view);

        setProgressView(department, progressView);

        TextView peeValue = headerView.findViewById(R.id.VSPG_pee_value);
        TextView departmentName = headerView.findViewById(R.id.VSPG_department_name);

        departmentName.setText(LanguageHelper.defaultIsEng() ? department.getDepartmentEnglishname() : department.getDepartmentLname());

        setPeeText(department.getDepartmentPee(), peeValue);

        departmentHeaderView.addView(headerView);

        // Building any card means there is data, so the no-data panel is hidden here as well.
        mNoDataLayout.setVisibility(View.GONE);

    }

    /**
     * Sums produced, theoretical and target units over the department's machines and averages each
     * machine's progress percent, using the fields chosen by the persisted display mode. A machine
     * is skipped when its mode's target is not positive, when its planned-actual values are
     * missing in modes 5 to 8, or in mode 1 when its production mode id is above 1. Any mode value
     * not listed falls to default, where every machine adds zeros but still counts toward the
     * average.
     */
    private void setProgressView(ApiDepartmentResponse department, View progressView) {
        double theoreticalTotal = 0;
        double producedTotal = 0;
        double targetTotal = 0;

        double producedPercentTotal = 0;

        double currentTheoreticalUnits;
        double currentProducedUnits;
        double currentTargetUnits;

        double currentTargetPercentValue;

        int validMachineToJobCount = 0;
        int productionMeterMode = PersistenceManager.getInstance().getShiftProgressDisplayType();

        for (ApiDepartmentsMachineResponse machine : department.getApiDepartmentsMachineResponses()) {
            MachinePlannedActual values = machine.getPlannedActual();

            switch (productionMeterMode) {
                case 1:
                    currentTargetUnits = machine.getmUnitsTargetJosh();
                    if(machine.getProductionModeID() > 1 || currentTargetUnits <= 0) {
                        continue;
                    }else {
                        currentProducedUnits = machine.getmUnitsProducedOKJosh();
                        currentTheoreticalUnits = (float) machine.getmUnitsProducedTheoreticallyJosh();
                        currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentProducedUnits, currentTheoreticalUnits);
                    }

                    break;
                case 2:
                    currentTargetUnits = machine.getmUnitsTargetShift();

                    if ((currentTargetUnits > 0)) {
                        currentProducedUnits = machine.getmUnitsProducedOKShift();
                        // With the theoretical display on, the percent compares produced units to
                        // the shift target. Otherwise it compares the end-of-shift theoretical
                        // units to the target, so the percent reflects that expected count rather
                        // than what has been produced.
                        if (PersistenceManager.getInstance().isShiftProgressDisplayTheoretically()) {
                            currentTheoreticalUnits = (float) machine.getmUnitsProducedTheoreticallyShift();
                            currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentProducedUnits, currentTargetUnits);
                        } else {
                            currentTheoreticalUnits = (float) machine.getmUnitsProducedTheoreticallyEndShift();
                            currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentTheoreticalUnits, currentTargetUnits);
                        }
                    }else{continue;}

                    break;
                case 4:

                    currentTargetUnits = machine.getmUnitsTargetERPJob();

                    if ((currentTargetUnits > 0)) {
                        currentProducedUnits = machine.getmUnitsProducedOKERPJob();
                        currentTheoreticalUnits = machine.getmUnitsProducedTheoreticallyERPJob().floatValue();
                        currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentProducedUnits, currentTheoreticalUnits);
                    } else {
                        continue;
                    }
                    break;
                case 5:
                    if(values == null){
                        continue;
                    }
                    currentTargetUnits = values.getValues().getPlannedUnits();
                    if ((currentTargetUnits > 0)) {
                        currentProducedUnits = values.getValues().getActualUnits();
                        currentTheoreticalUnits = (float) values.getValues().getTheoreticalUnits();
                        currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentProducedUnits, currentTheoreticalUnits);

                    } else {
                        continue;
                    }
                    break;
                // Same inputs as mode 5, but the percent is produced units against planned units
                // instead of against theoretical units.
                case 6:
                    if(values == null){
                        continue;
                    }
                    currentTargetUnits = values.getValues().getPlannedUnits();
                    if (currentTargetUnits > 0) {
                        currentProducedUnits = values.getValues().getActualUnits();
                        currentTheoreticalUnits = (float) values.getValues().getTheoreticalUnits();
                        currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentProducedUnits, currentTargetUnits);
                    } else {
                        continue;
                    }
                    break;
                case 7:
                    if(values == null){
                        continue;
                    }
                    currentTargetUnits = values.getValues().getUnitsTargetValue();
                    if (currentTargetUnits > 0) {
                        currentProducedUnits = values.getValues().getActualUnits();
                        currentTheoreticalUnits = (float) values.getValues().getUnitsTargetValueTheoretical();
                        currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentProducedUnits, currentTargetUnits);

                    } else {
                        continue;
                    }
                    break;
                // Same inputs as mode 7, but the percent is produced units against the theoretical
                // target value instead of against the target value.
                case 8:
                    if(values == null){
                        continue;
                    }
                    currentTargetUnits = values.getValues().getUnitsTargetValue();
                    if (currentTargetUnits > 0) {
                        currentProducedUnits = values.getValues().getActualUnits();
                        currentTheoreticalUnits = (float) values.getValues().getUnitsTargetValueTheoretical();
                        currentTargetPercentValue = ApiDepartmentsMachineResponse.getProgressPercent(currentProducedUnits, currentTheoreticalUnits);
                    } else {
                        continue;
                    }
                    break;

                default:
                    currentTargetUnits = 0;
                    currentProducedUnits = 0;
                    currentTheoreticalUnits = 0;
                    currentTargetPercentValue = 0;
                    break;
            }


            // Machines reporting negative produced units are left out of both the totals and the
            // average count.
            if (currentProducedUnits >= 0) {
                producedTotal += currentProducedUnits;
                theoreticalTotal += currentTheoreticalUnits;
                targetTotal += currentTargetUnits;

                //Calculating average percentage value of all machines in the department with a valid job.
                producedPercentTotal += currentTargetPercentValue;

                //Increasing the amount of machines in the department with a valid job according to selected production meter mode.
                validMachineToJobCount++;
            }

        }

        //Avoids divide by zero
        if (validMachineToJobCount == 0)
            validMachineToJobCount = 1;

        TextView totalPercent = progressView.findViewById(R.id.VSPG_total_percent);
        LinearProgressView linearProgressView = progressView.findViewById(R.id.VSPG_job_progress);

        // Worked example: two counted machines at 80 and 95 percent give 175 / 2 = 87.5. The color
        // is looked up for ceil(87.5) = 88, while the label below truncates to 87, so the two can
        // differ by one. With no counted machine the divisor was forced to 1, and both read 0.
        int color = Color.parseColor(mLegendDef.getColorByPercent((int) Math.ceil(producedPercentTotal / validMachineToJobCount)));
        linearProgressView.setValueColor(color);
        totalPercent.setText(String.format(Locale.getDefault(),"%s%%",(int)(producedPercentTotal / validMachineToJobCount)));

        // The bar takes the summed produced units as its value, the summed theoretical units as
        // its limit and the summed target as its target; invalidate then redraws it with these
        // values.
        linearProgressView.setCurrentValue((float) producedTotal);
        linearProgressView.setLimit((float) theoreticalTotal);
        linearProgressView.setTarget((float) targetTotal);

        linearProgressView.invalidate();
    }

    /**
     * Restores the saved state and installs the toggle. Ids recorded in ClosedCardsManager are
     * opened, and an id not recorded is left as it is, so a card built collapsed stays collapsed.
     * A tap decides by the pager container's visibility: collapsing removes the id from
     * ClosedCardsManager and expanding adds it, so the state survives the card being rebuilt.
     */
    private void setViewExpandable(FrameLayout parent, FrameLayout viewPagerContainer, FrameLayout timeBarContainer, LinearLayout indicationsView, ImageView groupIndicator, Integer id) {

        // Expand the departments recorded in ClosedCardsManager
        if(ClosedCardsManager.getInstance().isCardClose(id)){
            expandCard(groupIndicator, viewPagerContainer, timeBarContainer, indicationsView);
        }


        parent.setOnClickListener(view -> {
            if(viewPagerContainer.getVisibility() == View.VISIBLE){
                closeCard(groupIndicator, viewPagerContainer, timeBarContainer, indicationsView);
                ClosedCardsManager.getInstance().removeDepartmentCardClose(id);

            }else{
                expandCard(groupIndicator, viewPagerContainer, timeBarContainer, indicationsView);
                ClosedCardsManager.getInstance().addDepartmentCardClose(id);
            }

            mCardListener.onExpandChange();
        });
    }

    /**
     * Opens the body: the arrow rotates by the resource-defined angle, and the pager, time bar and
     * indicator row become visible.
     */
    private void expandCard(ImageView groupIndicator, FrameLayout viewPagerContainer, FrameLayout timeBarContainer, LinearLayout indicationsView) {
        groupIndicator.setRotation(mActivity.getResources().getInteger(R.integer.arrow_rotation));

        viewPagerContainer.setVisibility(View.VISIBLE);
        timeBarContainer.setVisibility(View.VISIBLE);
        indicationsView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverse of expandCard: resets the arrow to no rotation and takes the three body parts out of
     * layout.
     */
    private void closeCard(ImageView groupIndicator, FrameLayout viewPagerContainer, FrameLayout timeBarContainer, LinearLayout indicationsView) {
        groupIndicator.setRotation(0);

        viewPagerContainer.setVisibility(View.GONE);
        timeBarContainer.setVisibility(View.GONE);
        indicationsView.setVisibility(View.GONE);
    }
    /**
     * Shows the PEE line as the translated KPI label followed by the value, or hides it when the
     * value is null. The label is set with setText and the value appended with at most two
     * decimals; for example 0.8567 becomes " 0.86" and 1.0 becomes " 1".
     */
    private void setPeeText(Float peeFloat, TextView peeTextView) {
        if (peeFloat != null) {
            peeTextView.setVisibility(View.VISIBLE);
            ResponseKPIS translationForKPIS = PersistenceManager.getInstance().getTranslationForKPIS();
            if (translationForKPIS != null) {
                String pee = translationForKPIS.getKPIByName(mActivity.getResources().getString(R.string.pee));
                peeTextView.setText(pee);
            }
            String pee = " " + new DecimalFormat("#.##").format(peeFloat);
            peeTextView.append(pee);
        } else {
            peeTextView.setVisibility(View.GONE);
        }
    }
    /**
     * Builds the body of a new card and then appends the whole card to the list. It must run after
     * initDepartmentHeader, and only once per card.
     */
    private void initDepartmentChild(View parent, ApiDepartmentResponse department, FrameLayout viewPagerContainer, LinearLayout indicationsView){

        viewPagerContainer.removeAllViews();

        //Init ViewPager2
        ViewPager2 viewPager2 = new ViewPager2(mActivity);
        // Gives the pager a randomly chosen id from a fixed range of 4001 values before it is
        // attached.
        int int_random = new Random().nextInt(4001) + 2131362450 + 1000;
        viewPager2.setId(int_random);
        // This tag is what the tag search looks for among the pager container's children.
        viewPager2.setTag(VIEW_PAGER_TAG);
        // Pages keep left-to-right order even under a right-to-left locale.
        viewPager2.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        viewPagerContainer.addView(viewPager2);

        // The adapter gets the current filter and legend at this moment, so later changes reach
        // only cards created afterwards.
        ShiftProgressPagerAdapter shiftProgressPagerAdapter = new ShiftProgressPagerAdapter(mFragmentManager, mActivity.getLifecycle(), department, mFilter, mLegendDef);

        //Set indication
        setOnPageChangeListener(viewPager2, indicationsView, shiftProgressPagerAdapter);

        // The page callback was registered just before, so it is already in place when the adapter
        // is attached.
        viewPager2.setAdapter(shiftProgressPagerAdapter);

        // The assembled card joins the list only now, after both its header and its body exist.
        mDepartmentsContainer.addView(parent);

    }

    /**
     * Keeps the dot row in step with the pager. On each page selection the row is cleared and one
     * dot is inflated per adapter item; the selected position keeps the dot's default on state and
     * every other dot is switched to off. For three pages with page 1 selected, the row reads off,
     * on, off.
     */
    private void setOnPageChangeListener(ViewPager2 viewPager2, LinearLayout indicationsView, ShiftProgressPagerAdapter shiftProgressPagerAdapter){

        LinearLayout inductionLayout = indicationsView.findViewById(R.id.IS_induction_view);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                inductionLayout.removeAllViews();

                for (int j = 0; j < viewPager2.getAdapter().getItemCount(); j++) {
                    View indication = mActivity.getLayoutInflater().inflate(R.layout.induction_item, null);

                    if (position != j) {
                        indication.findViewById(R.id.II_on).setVisibility(View.GONE);
                        indication.findViewById(R.id.II_of).setVisibility(View.VISIBLE);
                    }
                    inductionLayout.addView(indication);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

    }


    private ViewPager getViewPagerByTag(FrameLayout view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i).getTag().toString().equals(VIEW_PAGER_TAG)) {
                return (ViewPager) view.getChildAt(i);
            }
        }

        return null;
    }

    /**
     * Shows the no-data panel with the fetching message; the card list's own visibility is not
     * changed here.
     */
    void setEmptyState() {
        mNoDataLayout.setVisibility(View.VISIBLE);
        mNoDataText.setText(R.string.fetching_data_department_screen);
    }

    /**
     * Order matters here. Cards are added or header-refreshed first, cards for departments no
     * longer in the list are removed next, and only then is the list shown and the full list
     * posted as a MachineDataEvent for other subscribers. New cards are appended at the end, so an
     * existing card keeps its position even when the incoming order changes.
     */
    void refreshData(ArrayList<ApiDepartmentResponse> departments) {
        if(FlavorManager.showNotificationBtnInToolBar()){
            mIsRegisterNotification = PersistenceManager.getInstance().getDisplaySelectedMachines();
        }
        for (ApiDepartmentResponse department : departments) {
            if (!departmentIsExistInView(department)) {
                addDepartmentView(department);
            } else {
                refreshHeaderDepartmentView(department);
            }
        }

        deleteUnnecessaryDepartment(departments);

        mDepartmentsContainer.setVisibility(View.VISIBLE);

        EventBus.getDefault().post(new MachineDataEvent(departments));

    }

    private void refreshDepartmentView(ApiDepartmentResponse department, boolean isRefreshViewPager) {
        View childByTag = getChildByTag(String.valueOf(department.getDepartmentId()));
        if (childByTag != null) {
            FrameLayout viewPagerContainer = childByTag.findViewById(R.id.IS_view_pager);
        }
    }

    /**
     * Removes every card whose tag id is not in the given list, using the SparseIntArray as a set
     * of ids. append is optimized for rising keys but still inserts correctly when keys arrive out
     * of order. Each card tag must parse as an integer, which holds for cards built by
     * addDepartmentView.
     */
    private void deleteUnnecessaryDepartment(ArrayList<ApiDepartmentResponse> departments) {

        SparseIntArray sparseIntArray = new SparseIntArray();
        for (ApiDepartmentResponse department : departments) {
            sparseIntArray.append(department.getDepartmentId(), department.getDepartmentId());
        }

        // Iterate backwards so removing a child does not skip the next one
        for (int i = mDepartmentsContainer.getChildCount() - 1; i >= 0; i--) {
            int departmentId = Integer.valueOf(mDepartmentsContainer.getChildAt(i).getTag().toString());
            if (sparseIntArray.indexOfKey(departmentId) < 0) {
                mDepartmentsContainer.removeViewAt(i);
            }
        }

    }

    void deleteAllDepartment() {
        if (mDepartmentsContainer.getChildCount() > 0) mDepartmentsContainer.removeAllViews();
    }

    /**
     * Linear search of the cards by the string form of their tag; returns null when none matches.
     */
    private View getChildByTag(String tag) {
        for (int i = 0; i < mDepartmentsContainer.getChildCount(); i++) {
            if (mDepartmentsContainer.getChildAt(i).getTag().toString().equals(tag)) {
                return mDepartmentsContainer.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Inflates a new card, tags it with the department id as an Integer so the tag lookups find
     * it, and starts it collapsed. initDepartmentHeader then reopens it if its id is recorded in
     * ClosedCardsManager.
     */
    private void addDepartmentView(ApiDepartmentResponse department) {
        View parent = mActivity.getLayoutInflater().inflate(R.layout.item_shifts, null);

        parent.setTag(department.getDepartmentId());

        FrameLayout viewPagerContainer = parent.findViewById(R.id.IS_view_pager);
        FrameLayout timeBarContainer = parent.findViewById(R.id.IS_time_bar);
        LinearLayout inductionLinearLayout = parent.findViewById(R.id.IS_induction_layout);

        inductionLinearLayout.setVisibility(View.GONE);
        viewPagerContainer.setVisibility(View.GONE);
        timeBarContainer.setVisibility(View.GONE);

        initDepartmentHeader(parent, department, viewPagerContainer, timeBarContainer, inductionLinearLayout);
        initDepartmentChild(parent, department, viewPagerContainer, inductionLinearLayout);

    }

    /**
     * Refreshes only the header and leaves the pager body and its adapter untouched. refreshData
     * calls it only after departmentIsExistInView has found the card, so the tag lookup is
     * expected to succeed.
     */
    private void refreshHeaderDepartmentView(ApiDepartmentResponse department) {

        // The card on screen, found by its department id tag.
        View parent = mDepartmentsContainer.findViewWithTag(department.getDepartmentId());

        FrameLayout viewPagerContainer = parent.findViewById(R.id.IS_view_pager);
        FrameLayout timeBarContainer = parent.findViewById(R.id.IS_time_bar);
        LinearLayout indicationsView = parent.findViewById(R.id.IS_induction_layout);

        initDepartmentHeader(parent, department, viewPagerContainer, timeBarContainer, indicationsView);

    }

    /**
     * Compares by string form, so the Integer tag set in addDepartmentView matches the department
     * id. Cards without a tag are skipped.
     */
    private boolean departmentIsExistInView(ApiDepartmentResponse department) {
        for (int i = 0; i < mDepartmentsContainer.getChildCount(); i++) {
            if (mDepartmentsContainer.getChildAt(i).getTag() != null && mDepartmentsContainer.getChildAt(i).getTag().toString().equals(String.valueOf(department.getDepartmentId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expands every card when isClick is true and collapses all of them otherwise.
     * ClosedCardsManager is not updated, so the saved state can differ from the screen until the
     * next header tap or rebuild.
     */
    void departmentChangeVisible(boolean isClick) {
        if(mDepartmentsContainer != null && mDepartmentsContainer.getChildCount() != 0){
            for (int i = 0; i < mDepartmentsContainer.getChildCount(); i++) {

                //find children
                FrameLayout viewPagerContainer = mDepartmentsContainer.getChildAt(i).findViewById(R.id.IS_view_pager);
                FrameLayout timeBarContainer = mDepartmentsContainer.getChildAt(i).findViewById(R.id.IS_time_bar);
                LinearLayout indicationsLayout = mDepartmentsContainer.getChildAt(i).findViewById(R.id.IS_induction_layout);
                ImageView groupIndicator = mDepartmentsContainer.getChildAt(i).findViewById(R.id.group_indicator);

                //change visibility
                if(isClick){
                    expandCard(groupIndicator, viewPagerContainer, timeBarContainer, indicationsLayout);
                }else{
                    closeCard(groupIndicator, viewPagerContainer, timeBarContainer, indicationsLayout);
                }
            }

            // The scroll is posted so it runs after the visibility changes have been applied, then
            // the list scrolls smoothly back to the top.
            mainScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mainScrollView.fling(0);
                    mainScrollView.smoothScrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Only cards built after this call receive the new filter.
     */
    public void setFilter(MachineFilterEvent mFilter) {
        this.mFilter = mFilter;
    }

    /**
     * Must be called before refreshData builds any card, since progress colors and new adapters
     * read this legend.
     */
    public void setLegendColors(ProductionProgressColorDefResponse productionProgressColorDef) {
        mLegendDef = productionProgressColorDef;
    }
}
