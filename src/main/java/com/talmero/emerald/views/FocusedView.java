/*
 * Shows the focused site: a toolbar menu, the site name, a content area chosen by the site's data
 * state, and a PEE value tied to a history seek bar. setFocusedItem stores the SiteUiModel that
 * the menu handlers, the seek bar callback and the update methods read. It also records the site
 * as selected and rebuilds the content area. Moving the seek bar maps its position to the current
 * PEE or to one history entry and formats that into the value text. Clicks and menu actions go out
 * through two optional listener interfaces.
 */
package com.talmero.emerald.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.MultiSiteWithListFocusedItemAdapter;
import com.talmero.emerald.flavor.FlavorManager;
import com.talmero.emerald.managers.AccountManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.models.PeeFullData;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.SitePieAndPeeData;
import com.talmero.emerald.models.SiteUiModel;
import com.talmero.emerald.server.RequestsManager;
import com.talmero.emerald.server.responses.MachineStatusDetails;
import com.talmero.emerald.server.responses.ResponseKPIS;
import com.dordatec.logrecorder.ZLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FocusedView extends FrameLayout {

    private static final String LOG_TAG = "FocusedView";
    /**
     * The edit and remove menu actions and the seek bar callback read this, so they act on
     * whichever site was focused last.
     */
    private SiteUiModel mFocusedItem;
    private TextView mSiteName;
    /**
     * Points into the most recently inflated pie layout. initPieView reassigns it, along with the
     * subtitle and machine-count fields, each time it builds a WORKING or OLD_DATA layout.
     */
    private TextView mPeeValueTextView;
    private TextView mPeeSubTitleTextView;
    private FrameLayout mPieChartContainer;
    private HistoryPeeSeekBarView mHistorySeekBar;
    private LinearLayout mContainerMachinesAmountLL;
    private OnFocusedItemClickListener mFocusedItemListener;
    private OnMenuItemClickListener mMenuItemCLickListener;

    public FocusedView(Context context) {
        super(context);
        init();
    }

    public FocusedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FocusedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates with this view as parent, so the children are attached here and the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.view_focused_item, this);
        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.focused_item_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                // Menu clicks are forwarded only when a listener is set, and edit and remove pass
                // the focused site's id. Returning false leaves the event unconsumed.
                if (id == R.id.add_button) {
                    if (mMenuItemCLickListener != null) {
                        mMenuItemCLickListener.onAddButtonClick();
                    }
                } else if (id == R.id.edit_button) {
                    if (mMenuItemCLickListener != null) {
                        mMenuItemCLickListener.onEditButtonClick(mFocusedItem.getSiteId());
                    }
                } else if (id == R.id.remove_button) {
                    if (mMenuItemCLickListener != null) {
                        mMenuItemCLickListener.onRemoveButtonClick(mFocusedItem.getSiteId());
                    }
                }
                return false;
            }
        });
        toolbar.setTitle("");
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        Drawable drawable = getResources().getDrawable(R.drawable.menu_overflow_selector);
        toolbar.setOverflowIcon(drawable);

        mSiteName = findViewById(R.id.site_name);
        mPieChartContainer = findViewById(R.id.pie_chart_container);
        mHistorySeekBar = findViewById(R.id.history_seekbar_view);
        mHistorySeekBar.setEnable(false);
        mHistorySeekBar.setOnHistoryPeeChangesListener(new HistoryPeeSeekBarView.OnHistoryDayChangeListener() {
            @Override
            public void onHistoryDayChanged(int i) {
                setPeeValueAccordingToSeekBarPosition(i);
            }
        });
        // INVISIBLE rather than GONE keeps the seek bar's layout space when the flavor hides PEE
        // data.
        if (!FlavorManager.showPeeData())
            mHistorySeekBar.setVisibility(INVISIBLE);
    }


    /**
     * Position 0 shows the current PEE, and position i shows history entry i - 1. A position past
     * the end of the list gives null, which setPeeValue shows as the empty-value string. With two
     * history entries, i = 2 shows entry 1 and i = 3 shows the null text. Nothing changes when the
     * data it needs is null.
     */
    private void setPeeValueAccordingToSeekBarPosition(int i) {
        if (i == 0) {
            if (mFocusedItem.getSitePieAndPeeData() != null)
                setPeeValue(mFocusedItem.getSitePieAndPeeData().getPEE());
        } else {
            if (mFocusedItem.getHistoryPee() != null) {
                Float value = (mFocusedItem.getHistoryPee().size() > (i - 1)) ? mFocusedItem.getHistoryPee().get(i - 1) : null;
                setPeeValue(value);
            }
        }
    }

    public void setFocusedItem(SiteUiModel siteUi, boolean withAnimation) {
        mFocusedItem = siteUi;

        // The comparison runs before saveSelectedSite overwrites the stored selection, so
        // notification history is cleared only when focus moves to a different site.
        if (!mFocusedItem.getSiteId().equals(PersistenceManager.getInstance().getSelectedSiteId()))
            PersistenceManager.getInstance().setNotificationHistory(null);
        AccountManager.getInstance().saveSelectedSite(mFocusedItem.getSiteId());

        resetHistorySeekBar();
        enableHistorySeekerBarIfAllowed();
        Site site = AccountManager.getInstance().getSiteById(siteUi.getSiteId());
        mSiteName.setText(site.getSiteName());

        // The content is built before the PEE value is set, because a WORKING or OLD_DATA layout
        // provides the text view that setPeeValue writes to. The listener is told last, once the
        // view already shows the new site.
        setupFocusedViewItemByType(siteUi, withAnimation);
        if (mFocusedItem.getSitePieAndPeeData() != null)
            setPeeValue(mFocusedItem.getSitePieAndPeeData().getPEE());

        if (mFocusedItemListener != null)
            mFocusedItemListener.onFocusedItemChanged(siteUi.getSiteId());
    }

    private void enableHistorySeekerBarIfAllowed() {
        if (mHistorySeekBar != null)
            mHistorySeekBar.setEnable(mFocusedItem.getHistoryPee() != null && mFocusedItem.getHistoryPee().size() != 0);
    }

    /**
     * Clears the container and inflates a layout for the site's current state. The login and
     * no-data states add it through initNoDataView with a title. WORKING and OLD_DATA add a pie
     * chart through initPieView and turn the seek bar on, overriding the history-based enable.
     * Only LOGIN_FAILED, WORKING and OLD_DATA respond to clicks, and OLD_DATA also shows a toast.
     */
    private void setupFocusedViewItemByType(SiteUiModel siteUiData, boolean withAnimation) {
        mPieChartContainer.removeAllViews();
        View view;
        switch (siteUiData.getCurrentType()) {
            case LOGIN_FAILED:
                // Inflated with no parent; initNoDataView or initPieView attaches it to the
                // container.
                view = inflate(getContext(), R.layout.view_focused_login_failed, null);
                initNoDataView(view, getContext().getString(R.string.login_failed));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyFocusedItemClicked();
                    }
                });
                break;
            case LOGIN_IN:
                view = inflate(getContext(), R.layout.view_focused_login_in_state, null);
                initNoDataView(view, getContext().getString(R.string.fetching_data));
                break;
            case NO_DATA:
                view = inflate(getContext(), R.layout.view_focused_no_data, null);
                initNoDataView(view, getContext().getString(R.string.no_data));
                break;
            case WORKING:
                mHistorySeekBar.setEnable(true);
                view = inflate(getContext(), R.layout.view_focused_pie_chart_working, null);
                initPieView(siteUiData, view, withAnimation);

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyFocusedItemClicked();
                    }
                });
                break;
            case OLD_DATA:
                mHistorySeekBar.setEnable(true);
                view = inflate(getContext(), R.layout.view_focused_pie_chart_old_data, null);
                initPieView(siteUiData, view, withAnimation);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        notifyFocusedItemClicked();
                        Toast.makeText(getContext(), R.string.no_new_data_available, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
        }
    }

    private void notifyFocusedItemClicked() {
        if (mFocusedItemListener != null)
            mFocusedItemListener.onFocusedItemClick(mFocusedItem);
    }

    private void resetHistorySeekBar() {
        mHistorySeekBar.resetSeekBar();
        mHistorySeekBar.updateDaysTextData();
    }

    private void initNoDataView(View view, String title) {
        TextView tv = view.findViewById(R.id.title);
        tv.setText(title);
        mPieChartContainer.addView(view);
    }

    /**
     * Binds the value, subtitle and machine-count views of the new layout and attaches it before
     * checking data, so a site with no entries still shows the empty pie layout. With entries,
     * missing colors are filled in and the completed list is written back into the site's data.
     * One count circle is then added per entry, and the chart is drawn with or without animation.
     */
    private void initPieView(SiteUiModel SiteUiData, View view, boolean withAnimation) {
        PieChartView pieChartView = view.findViewById(R.id.pie_chart_view);
        mPeeValueTextView = view.findViewById(R.id.pee_value);
        mPeeSubTitleTextView = view.findViewById(R.id.pie_chart_pe);
        mContainerMachinesAmountLL = view.findViewById(R.id.VFPCW_container_machines_amount_LL);

        mPieChartContainer.addView(view);
        SitePieAndPeeData sitePieAndPeeData = SiteUiData.getSitePieAndPeeData();

        // This check also ensures checkForMissingFieldsAndComplete gets a non-empty list, since it
        // reads element 0.
        if (sitePieAndPeeData.getPeeFullData() == null || sitePieAndPeeData.getPeeFullData().size() <= 0) {
            ZLogger.w(LOG_TAG, "initPieView(), trying to set pie Percentages without data");
            return;
        }

        //completion of colors and states
        ArrayList<PeeFullData> peeFullDataArr = checkForMissingFieldsAndComplete(sitePieAndPeeData.getPeeFullData());

        sitePieAndPeeData.setPeeFullData(peeFullDataArr);
        initCountOfMachines(sitePieAndPeeData);

        if (withAnimation) {
            pieChartView.setPercentagesWithAnimation(sitePieAndPeeData.getPeeFullData(), null);
        } else {
            pieChartView.setPercentages(sitePieAndPeeData.getPeeFullData());
        }
    }

    /**
     * The first entry's color is the signal. When it is null, the whole list is completed from the
     * stored machine status list, or from the fallback list when none is stored, and
     * RequestsManager then consolidates and arranges it. When the first color is set, the list
     * comes back unchanged.
     */
    public static ArrayList<PeeFullData> checkForMissingFieldsAndComplete(ArrayList<PeeFullData> listPeeFullData){
        if (listPeeFullData.get(0).getColor() == null) {
            ArrayList<MachineStatusDetails> machineDetails = PersistenceManager.getInstance().getMachineStatusList();
            if (machineDetails == null || machineDetails.size() == 0)
                machineDetails = ManualCompletionOfColors();

            listPeeFullData = RequestsManager.completeMissingFieldsToPeeFullData(listPeeFullData, machineDetails);
            listPeeFullData = RequestsManager.consolidationAndArrangementItems(listPeeFullData);
        }
        return listPeeFullData;
    }

    //Fallback status colors, used when no machine status list is stored
    private static ArrayList<MachineStatusDetails> ManualCompletionOfColors() {
        ArrayList<MachineStatusDetails> ManualColorsList = new ArrayList<>();

        ManualColorsList.add(new MachineStatusDetails("#1AA917", 1, 1));
        ManualColorsList.add(new MachineStatusDetails("#127510", 5, 2));
        ManualColorsList.add(new MachineStatusDetails("#F5A623", 2, 3));
        ManualColorsList.add(new MachineStatusDetails("#BF1620", 3, 4));
        ManualColorsList.add(new MachineStatusDetails("#BF1620", 9, 4));
        ManualColorsList.add(new MachineStatusDetails("#850f16", 6, 5));
        ManualColorsList.add(new MachineStatusDetails("#A6A8AB", 8, 6));
        ManualColorsList.add(new MachineStatusDetails("#A6A8AB", 0, 6));
        ManualColorsList.add(new MachineStatusDetails("#21809E", 4, 7));

        return ManualColorsList;
    }

    /**
     * Appends to the container of the layout just inflated, so the count circles do not pile up
     * across rebuilds.
     */
    private void initCountOfMachines(SitePieAndPeeData sitePieAndPeeData) {
        for (PeeFullData peeFullData : sitePieAndPeeData.getPeeFullData()) {
            mContainerMachinesAmountLL.addView(intCountOfMachineItem(peeFullData.getColor(), peeFullData.getCountMachines()));
        }
    }

    /**
     * Builds one count circle showing the machine count. Its height is 20 dp scaled by density (60
     * px at density 3), and weight 1 shares the row width equally among the circles.
     */
    private TextView intCountOfMachineItem(String hexcolorCode, int countMachines) {
        SquareTextView tvSquared = new SquareTextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (20 * getResources().getDisplayMetrics().density), 1);

        tvSquared.setText(String.valueOf(countMachines));
        tvSquared.setGravity(Gravity.CENTER);
        tvSquared.setTextSize(12);
        tvSquared.setPadding(1, 1, 1, 1);
        tvSquared.setMaxLines(1);
        tvSquared.setTextColor(Color.WHITE);
        tvSquared.setTypeface(null, Typeface.BOLD);

        // mutate() gives this view its own drawable state, so coloring it below does not recolor
        // other users of the same drawable.
        tvSquared.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.grey_circle_small).mutate());

        // These margins are raw pixels, not dp.
        layoutParams.setMargins(6, 0, 6, 0);
        tvSquared.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = (GradientDrawable) tvSquared.getBackground();

        // Autosizing between 2 and 14 sp in 1 sp steps lets long counts shrink to fit the circle.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tvSquared, 2, 14, 1, TypedValue.COMPLEX_UNIT_SP);

        // A null color keeps the drawable's own background color.
        if (hexcolorCode != null) {
            gradientDrawable.setColor(Color.parseColor(hexcolorCode));
        }
        return tvSquared;
    }

    /**
     * When PEE is shown, the value is written with at most two decimals and no trailing zeros, or
     * as the empty-value string when null. For example, 87.456 becomes "87.46" and 80.0 becomes
     * "80". The subtitle's placeholder is replaced by the translated KPI name when translations
     * are stored, otherwise by the default PEE label. When PEE is hidden, only the value text is
     * hidden.
     */
    private void setPeeValue(Float peeValue) {
        if (FlavorManager.showPeeData()) {
            String textValue = getResources().getString(R.string.pee_value_null);
            if (peeValue != null) {
                DecimalFormat format = new DecimalFormat("#.##");
                textValue = format.format(peeValue);
            }
            if (mPeeValueTextView != null) {
                mPeeValueTextView.setText(textValue);
            }

            String textSubTitle = getContext().getResources().getString(R.string.daily_shifts_p_e);
            ResponseKPIS translation = PersistenceManager.getInstance().getTranslationForKPIS();
            if (translation != null) {
                textSubTitle = textSubTitle.replace(getContext().getResources().getString(R.string.placeholder1), translation.getKPIByName(getContext().getResources().getString(R.string.pee)));
            } else {
                textSubTitle = textSubTitle.replace(getContext().getResources().getString(R.string.placeholder1), getContext().getResources().getString(R.string.pee));
            }
            if (mPeeSubTitleTextView != null) {
                mPeeSubTitleTextView.setText(textSubTitle);
            }
        } else if (mPeeValueTextView != null) {
            mPeeValueTextView.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds with animation only when the model reports new data, then marks that data as used
     * so the next call skips the rebuild. It then re-applies the value for the seek bar's
     * position, computed as maxHistoryDays minus currentPosition. With 7 days and the bar at 7,
     * the current PEE is shown.
     */
    public void updateViewData() {
        if (mFocusedItem != null && mFocusedItem.isContainingNewData()) {
            setupFocusedViewItemByType(mFocusedItem, true);
            mFocusedItem.setNewDataIsUsed();
            setPeeValueAccordingToSeekBarPosition(mHistorySeekBar.getMaxHistoryDays() - mHistorySeekBar.getCurrentPosition());
        }
    }

    /**
     * For WORKING, OLD_DATA and LOGIN_IN, the bar's enable follows whether history exists, and the
     * value is refreshed. Any other state, or no focused item, disables the bar.
     */
    public void updateHistoryPee() {
        if (enableHistoryPeeIfAllowed())
            setPeeValueAccordingToSeekBarPosition(mHistorySeekBar.getMaxHistoryDays() - mHistorySeekBar.getCurrentPosition());
        else
            mHistorySeekBar.setEnable(false);
    }

    public void setOnFocusedItemClickListener(OnFocusedItemClickListener listener) {
        mFocusedItemListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemCLickListener = listener;
    }

    /**
     * Reports only whether the state allows history; the enable itself still requires a non-empty
     * history list.
     */
    private boolean enableHistoryPeeIfAllowed() {
        if (mFocusedItem != null && (mFocusedItem.getCurrentType().equals(MultiSiteWithListFocusedItemAdapter.SiteDataType.WORKING)
                || mFocusedItem.getCurrentType().equals(MultiSiteWithListFocusedItemAdapter.SiteDataType.OLD_DATA)
                || mFocusedItem.getCurrentType().equals(MultiSiteWithListFocusedItemAdapter.SiteDataType.LOGIN_IN))) {
            enableHistorySeekerBarIfAllowed();
            return true;
        }
        return false;
    }

    /**
     * Receives clicks on the content area, plus the id of each newly focused site.
     */
    public interface OnFocusedItemClickListener {
        void onFocusedItemClick(SiteUiModel site);

        void onFocusedItemChanged(String siteId);
    }

    public interface OnMenuItemClickListener {
        void onAddButtonClick();

        void onEditButtonClick(String siteId);

        void onRemoveButtonClick(String siteId);
    }


}
