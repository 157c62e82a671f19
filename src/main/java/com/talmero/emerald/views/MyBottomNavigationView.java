/*
 * Builds and drives a bottom navigation bar inside a supplied layout, putting up to four main
 * items in a LinearLayout and collecting later items as ExtraItem records. One extra is shown
 * directly as a fifth item, while two or more sit behind a "more" item that animates a
 * RecyclerView open and shut. A single shared instance is kept: the four-argument getInstance
 * binds views, builds the items and hooks the task observer, and clearInstance later drops those
 * view references and the observer. Item clicks forward to a MyBottomNavigationListener and move
 * the highlight, tracked as a child index in mSelected. Badge counts come from persisted
 * notification history, from callers, or from the view model's task live data.
 */
package com.talmero.emerald.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmero.emerald.R;
import com.talmero.emerald.adapters.BottomViewAdapter;
import com.talmero.emerald.application.EmeraldApplication;
import com.talmero.emerald.managers.NotificationManager;
import com.talmero.emerald.managers.PersistenceManager;
import com.talmero.emerald.managers.UserPermissionManager;
import com.talmero.emerald.models.Site;
import com.talmero.emerald.models.enums.BottomNavigationItems;
import com.talmero.emerald.server.responses.notification.Notification;
import com.talmero.emerald.server.responses.task.TaskProgress;
import com.talmero.emerald.server.viewModel.AllDataViewModel;

import java.util.ArrayList;
import java.util.HashMap;

public class MyBottomNavigationView {
    /**
     * Children 0 to 3 of mItemLayout are main items; items reached once four are placed go to
     * extraViewsList, and the "more" or single extra item then lands at index 4.
     */
    private static final int MAX_VIEWS = 4;
    /**
     * Shared across activities, so each new screen rebinds views on this same object rather than
     * creating a new one.
     */
    private static MyBottomNavigationView mInstance = null;
    private AllDataViewModel allDataViewModel;
    private ArrayList<ExtraItem> extraViewsList;
    private MyBottomNavigationListener mListener;
    /**
     * Set by expand and cleared by collapse; it decides whether a "more" click opens or closes the
     * list, and it also controls the deselect rule in setSelectedItem.
     */
    private boolean isRvExpended = false;
    private View mMainView;
    /**
     * Index of the highlighted child in mItemLayout, not an enum ordinal, so it depends on which
     * items permissions let through.
     */
    private int mSelected = 0;
    private TextView mNotificationBadge;
    private TextView mMaintenanceBadge;
    private TextView mTaskBadge;
    private LinearLayout mItemLayout;
    private RecyclerView mRecycler;
    /**
     * Becomes true only through the four-argument getInstance and stays true after clearInstance.
     */
    private boolean isInitialized = false;

    private Activity activity;

    /**
     * Returns the shared object without binding any views, so callers must have gone through the
     * four-argument overload before using populateContent, expand or setSelectedItem.
     */
    public static MyBottomNavigationView getInstance() {
        if (mInstance == null) {
            mInstance = new MyBottomNavigationView();
        }
        return mInstance;
    }

    private MyBottomNavigationView() {

    }

    /**
     * Rebinds the shared instance to a new screen, replacing views and listener on every call.
     */
    public static MyBottomNavigationView getInstance(Activity activity, View mainView, BottomNavigationItems item, MyBottomNavigationListener listener) {
        if (mInstance == null) {
            mInstance = new MyBottomNavigationView();
        }
        mInstance.mListener = listener;
        mInstance.mMainView = mainView;
        // Both views must be looked up before initView, because populateContent hides mRecycler
        // and clears mItemLayout straight away.
        mInstance.mRecycler = mainView.findViewById(R.id.bottom_navigation_main_extra_rv);
        mInstance.mItemLayout = mainView.findViewById(R.id.bottom_navigation_main_lil);
        // Runs before activity is assigned; getContext still works here because mMainView is
        // already set.
        mInstance.initView(item);
        mInstance.isInitialized = true;
        // populateContent has just hidden the recycler, so the flag is reset to match.
        mInstance.isRvExpended = false;
        mInstance.activity = activity;
        // Must follow the activity assignment, since the view model is scoped to that activity.
        mInstance.setViewModel();
        return mInstance;
    }

    /**
     * Rebuilds every item and then refreshes badges; passing null makes calculateUnseen load the
     * persisted seen status.
     */
    public void initView(BottomNavigationItems item) {
        populateContent(item);
        calculateUnseen(null);
    }

    /**
     * Observes task progress only for sites whose isNewVersion is true, the same gate that decides
     * whether a TASKS item is built, and the cast requires an AppCompatActivity.
     */
    private void setViewModel() {
        if (!PersistenceManager.getInstance().getSelectedSite().isNewVersion()) {
            return;
        }
        if (activity != null) {
            // ViewModelProvider keyed on the activity hands back that activity's AllDataViewModel,
            // and getTasksProgress is called before the live data is observed.
            allDataViewModel = new ViewModelProvider((AppCompatActivity) activity).get(AllDataViewModel.class);
            allDataViewModel.getTasksProgress();
        }
        // The observer is bound to the activity's lifecycle and is removed explicitly in
        // clearInstance.
        if (allDataViewModel != null)
            allDataViewModel.getLiveTasksData().observe((AppCompatActivity) activity, new Observer<ArrayList<TaskProgress>>() {
                @Override
                public void onChanged(ArrayList<TaskProgress> taskProgress) {
                    // mTaskBadge is null whenever TASKS did not get a main slot, and then counts
                    // are never computed.
                    if ((mTaskBadge != null)) {
                        int count = 0;
                        Site site = PersistenceManager.getInstance().getSelectedSite();
                        if (site != null) {
                            // Stays -1 if the site's user id is not numeric, so only tasks whose
                            // assignee equals -1 could match.
                            int userId = -1;
                            try {
                                userId = Integer.parseInt(site.getUserId());
                            } catch (NumberFormatException e) {

                            }
                            for (TaskProgress progress : taskProgress) {
                                if (progress.getmAssignee() == userId) {
                                    if (progress.getmTaskStatus() == TaskProgress.TaskStatus.TODO.getValue() || progress.getmTaskStatus() == TaskProgress.TaskStatus.IN_PROGRESS.getValue()) {
                                        count++;
                                    }
                                }
                            }
                        }
                        // A null selected site leaves count at 0, which hides the badge.
                        updateTask(count);
                    }
                }
            });
    }

    public ArrayList<ExtraItem> getExtraViewsList() {
        return extraViewsList;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    /**
     * Measures the recycler at its parent's exact width with unbounded height to find its full
     * content height before the animation starts.
     */
    public void expand() {
        mRecycler.measure(View.MeasureSpec.makeMeasureSpec(((View) mRecycler.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = mRecycler.getMeasuredHeight();
        // The height is cut to 1 pixel before the view becomes visible, so the first frame shows
        // it almost closed instead of at full height.
        mRecycler.getLayoutParams().height = 1;
        mRecycler.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (mRecycler != null) {
                    // Height grows linearly with interpolated time, and on the last frame it
                    // switches to WRAP_CONTENT so later content changes can still resize the list.
                    mRecycler.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    mRecycler.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Duration scales with height in dp; for example, 300 px at density 2.0 is 150 dp, which
        // gives 450 ms.
        int ms = (int) (targetHeight / getContext().getResources().getDisplayMetrics().density);
        // 3 ms per dp of height
        a.setDuration(3 * (ms));
        this.mRecycler.startAnimation(a);
        // The flag flips as soon as the animation starts, not when it ends.
        isRvExpended = true;
    }

    /**
     * Shrinks from the current measured height and does nothing once clearInstance has nulled the
     * recycler.
     */
    public void collapse() {
        if (this.mRecycler != null) {
            final int initialHeight = mRecycler.getMeasuredHeight();
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On the final frame the view is hidden rather than given height 0; expand
                    // resets the height before showing it again, so the leftover value is
                    // overwritten.
                    if (interpolatedTime == 1) {
                        mRecycler.setVisibility(View.GONE);
                    } else {
                        mRecycler.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        mRecycler.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };
            // Uses the same 3 ms per dp timing as expand, based on the starting height.
            int ms = (int) (initialHeight / getContext().getResources().getDisplayMetrics().density);
            // 3 ms per dp of height
            a.setDuration(3 * (ms));
            this.mRecycler.startAnimation(a);
            isRvExpended = false;
        }
    }

    /**
     * Walks the enum values in declaration order, with counter as the next child index; an item
     * blocked by permission or site version is neither shown nor added to the extras, and "more"
     * only sees extras collected by items declared before it.
     */
    public void populateContent(BottomNavigationItems selected) {
        // A fresh list is made on every rebuild, so extras from a previous screen are discarded.
        extraViewsList = new ArrayList<>();
        this.mRecycler.setVisibility(View.GONE);
        this.mItemLayout.removeAllViews();
        int counter = 0;
        for (BottomNavigationItems item : BottomNavigationItems.values()) {
            switch (item) {
                case PRODUCTION:
                    if (counter < MAX_VIEWS) {
                        // Captures the slot index as a final value for the click handler, since
                        // counter keeps changing.
                        final int itemPosition = counter;
                        // Inflating with the parent but without attaching gives the item the right
                        // layout params; addView then attaches it at the chosen index.
                        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                        ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(R.string.production);
                        ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_production));
                        this.mItemLayout.addView(v, counter++);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.onProductionSelected();
                                    // The listener runs before the highlight moves, and neither
                                    // happens when no listener is set.
                                    setSelectedItem(itemPosition);
                                }
                            }
                        });
                        if (selected == BottomNavigationItems.PRODUCTION) {
                            // counter was just advanced by addView, so counter - 1 is the index of
                            // the item added above.
                            setSelectedItem(counter - 1);
                        }
                    }
                    break;
                case INSIGHTS:
                    if (UserPermissionManager.getInstance().isHasInsightsPermission()) {
                        if (counter < MAX_VIEWS) {
                            final int itemPosition = counter;

                            View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                            ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(R.string.insights);
                            ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_insights));
                            this.mItemLayout.addView(v, counter++);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mListener != null) {
                                        mListener.onInsightsSelected();
                                        setSelectedItem(itemPosition);
                                    }
                                }
                            });
                            if (selected == BottomNavigationItems.INSIGHTS) {
                                setSelectedItem(counter - 1);
                            }
                        } else {
                            this.extraViewsList.add(new ExtraItem(BottomNavigationItems.INSIGHTS, R.string.insights, R.drawable.selector_insights));
                        }
                    }
                    break;

                case MAINTENANCE:
                    if (UserPermissionManager.getInstance().isHasServiceCallsNotificationsPermission()) {
                        if (counter < MAX_VIEWS) {
                            final int itemPosition = counter;

                            View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                            ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(R.string.maintenance);
                            ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_maintenance));
                            // The maintenance badge starts visible, and calculateUnseen or
                            // updateUnseen then sets its text or hides it.
                            mMaintenanceBadge = v.findViewById(R.id.bottom_menu_item_badge_tv);
                            mMaintenanceBadge.setVisibility(View.VISIBLE);
                            this.mItemLayout.addView(v, counter++);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mListener != null) {
                                        mListener.onMaintenanceSelected();
                                        setSelectedItem(itemPosition);
                                    }
                                }
                            });
                            if (selected == BottomNavigationItems.MAINTENANCE) {
                                setSelectedItem(counter - 1);
                            }
                        } else {
                            this.extraViewsList.add(new ExtraItem(BottomNavigationItems.MAINTENANCE, R.string.maintenance, R.drawable.selector_maintenance));
                        }
                    }
                    break;

                case TUTORIALS:
                    if (counter < MAX_VIEWS) {
                        final int itemPosition = counter;

                        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                        ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(R.string.video_tutorial);
                        ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_tutorial));
                        this.mItemLayout.addView(v, counter++);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.onTutorialSelected();
                                    setSelectedItem(itemPosition);
                                }
                            }
                        });
                        if (selected == BottomNavigationItems.TUTORIALS) {
                            setSelectedItem(counter - 1);
                        }
                    } else {
                        this.extraViewsList.add(new ExtraItem(BottomNavigationItems.TUTORIALS, R.string.video_tutorial, R.drawable.selector_tutorial));
                    }
                    break;

                case SETTINGS:
                    if (counter < MAX_VIEWS) {
                        final int itemPosition = counter;
                        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                        ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(R.string.settings);
                        ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_settings));
                        this.mItemLayout.addView(v, counter++);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.onSettingsSelected();
                                    setSelectedItem(itemPosition);
                                }
                            }
                        });
                        if (selected == BottomNavigationItems.SETTINGS) {
                            setSelectedItem(counter - 1);
                        }
                    } else {
                        this.extraViewsList.add(new ExtraItem(BottomNavigationItems.SETTINGS, R.string.settings, R.drawable.selector_settings));
                    }
                    break;
                case TASKS:
                    // TASKS uses the same isNewVersion gate as setViewModel, so the badge and its
                    // observer appear together.
                    if (PersistenceManager.getInstance().getSelectedSite().isNewVersion()) {
                        if (counter < MAX_VIEWS) {
                            final int itemPosition = counter;

                            View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                            ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(R.string.tasks);
                            ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_tasks));
                            // The task badge starts hidden until the observer reports a count
                            // above zero.
                            mTaskBadge = v.findViewById(R.id.bottom_menu_item_badge_tv);
                            mTaskBadge.setVisibility(View.GONE);
                            this.mItemLayout.addView(v, counter++);
                            v.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mListener != null) {
                                        mListener.onTasksSelected();
                                        setSelectedItem(itemPosition);
                                    }
                                }
                            });
                            if (selected == BottomNavigationItems.TASKS) {
                                setSelectedItem(counter - 1);
                            }
                        } else {
                            this.extraViewsList.add(new ExtraItem(BottomNavigationItems.TASKS, R.string.tasks, R.drawable.selector_tasks));
                        }
                    }
                    break;
                // With two or more extras a "more" toggle is added; with exactly one, that extra
                // is shown directly in this slot; with none, nothing is added.
                case MORE:
                    if (this.extraViewsList.size() > 1) {
                        final int itemPosition = counter;

                        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                        ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(R.string.more);
                        ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_menu));
                        this.mItemLayout.addView(v, counter++);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (mListener != null) {
                                    // When open, the list collapses and this item's title and icon
                                    // are reset; when closed, a new layout manager and adapter
                                    // over the current extras are installed on every open before
                                    // expanding.
                                    if (isRvExpended()) {
                                        collapse();
                                        ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setTextColor(Color.BLACK);
                                        ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(R.drawable.selector_menu));
                                    } else {
                                        if (mRecycler != null) {
                                            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                                            mRecycler.setAdapter(new BottomViewAdapter(getContext(), getExtraViewsList(), mListener));
                                            expand();
                                        }
                                    }
                                    // After a collapse, mSelected equals this index and
                                    // isRvExpended is false, so setSelectedItem highlights and
                                    // then immediately un-highlights this item.
                                    setSelectedItem(itemPosition);
                                }
                            }
                        });
                    } else if (this.extraViewsList.size() == 1) {
                        final int itemPosition = counter;
                        // The single extra keeps its own title and icon, and its click is routed
                        // by enum value below.
                        final ExtraItem extraView = this.extraViewsList.get(0);

                        View v = LayoutInflater.from(getContext()).inflate(R.layout.bottom_menu_item, this.mItemLayout, false);
                        ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setText(extraView.getTitle());
                        ((ImageView) v.findViewById(R.id.bottom_menu_item_iv)).setImageDrawable(getContext().getResources().getDrawable(extraView.getIcon()));
                        // counter is not advanced here, but itemPosition already holds this slot's
                        // index.
                        this.mItemLayout.addView(v, counter);
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    // In this case the highlight moves before the listener runs,
                                    // which is the reverse of the main items.
                                    setSelectedItem(itemPosition);
                                    // Maps the stored enum back to the matching listener method,
                                    // and any value without a case does nothing.
                                    switch (extraView.getEnumItem()) {
                                        case PRODUCTION:
                                            mListener.onProductionSelected();
                                            break;
                                        case INSIGHTS:
                                            mListener.onInsightsSelected();
                                            break;
                                        case MAINTENANCE:
                                            mListener.onMaintenanceSelected();
                                            break;
                                        case TUTORIALS:
                                            mListener.onTutorialSelected();
                                            break;
                                        case SETTINGS:
                                            mListener.onSettingsSelected();
                                            break;
                                        case TASKS:
                                            mListener.onTasksSelected();
                                            break;
                                    }
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Falls back to the application context once clearInstance has dropped mMainView.
     */
    private Context getContext() {
        if (this.mMainView != null) {
            return this.mMainView.getContext();
        }
        return EmeraldApplication.getAppContext();
    }

    /**
     * Highlights the child at the given index and, when the index changes, restores the previously
     * highlighted child to black.
     */
    public void setSelectedItem(int selected) {

        // getChildAt returns null for an out-of-range index, and the view fields are null after
        // clearInstance; either way the resulting NullPointerException is swallowed and mSelected
        // is left unchanged.
        try {
            View v = this.mItemLayout.getChildAt(selected);
            v.findViewById(R.id.bottom_menu_item_iv).setSelected(true);
            ((TextView) v.findViewById(R.id.bottom_menu_item_title_tv)).setTextColor(getContext().getResources().getColor(R.color.purple2));
            // Example: with "more" at index 4, a first click expands the list, and
            // setSelectedItem(4) highlights it and clears the old item; a second click collapses
            // it, and since mSelected is 4 and the list is closed, child 4 is highlighted and then
            // cleared, leaving nothing lit.
            if (mSelected != selected || (!isRvExpended && mSelected == 4)) {
                View v1 = this.mItemLayout.getChildAt(mSelected);
                if (v1 != null) {
                    v1.findViewById(R.id.bottom_menu_item_iv).setSelected(false);
                    ((TextView) v1.findViewById(R.id.bottom_menu_item_title_tv)).setTextColor(Color.BLACK);
                }
            }
            // Only reached when no exception occurred, so mSelected always names a child that
            // existed at the time of the call.
            this.mSelected = selected;
        } catch (NullPointerException e) {

        }
    }


    /**
     * Works only when a site is selected and at least one badge exists, and it recomputes both
     * counts from the persisted notification history.
     */
    public void calculateUnseen(HashMap<String, Long> seenStatus) {
        if (PersistenceManager.getInstance().getSelectedSite() != null && (mNotificationBadge != null || mMaintenanceBadge != null)) {
            int notCount = 0;
            // Used as a set of machine ids, so several type 2 notifications for one machine add
            // only one to the maintenance count.
            HashMap<Integer, Integer> serviceIds = new HashMap<>();
            // initView passes null, so the persisted seen map is loaded here.
            if (seenStatus == null) {
                seenStatus = PersistenceManager.getInstance().getNotificationSeenStatus();
            }
            NotificationManager notManager = NotificationManager.getInstance();
            ArrayList<Notification> history = PersistenceManager.getInstance().getNotificationHistory();
            String siteName = PersistenceManager.getInstance().getSelectedSite().getOriginalSiteName();
            if (history != null && !history.isEmpty()) {
                for (Notification notification : history) {
                    if (notification.getmNotificationType() == 2) {
                        // Example: type 2 notifications on machines 10, 10 and 12, each with a
                        // response type outside 6, 2 and 5, leave ids {10, 12} and a badge reading
                        // "2".
                        if ((notification.getmResponseType() != 6 && notification.getmResponseType() != 2 && notification.getmResponseType() != 5)) {
                            serviceIds.put(notification.getmMachineId(), notification.getmMachineId());
                        }
                    } else {
                        // Any other notification counts as unseen only if its "site;id" key is
                        // missing from the seen map and both registration checks on the
                        // notification manager pass.
                        if (!seenStatus.containsKey(siteName + ";" + notification.getmNotificationID())
                                && (notManager.isRegisteredTopic(siteName, notification.getmTopicName() + "_" + notification.getmInsightBody().getmText())
                                && notManager.isRegistered(siteName + "_" + notification.getmInsightBody().getmDepId() + "_" + notification.getmMachineId() + "_"))) {
                            notCount++;
                        }
                    }
                }
            }

            // A zero count hides the badge instead of showing "0".
            if (mNotificationBadge != null) {
                if (notCount > 0) {
                    mNotificationBadge.setVisibility(View.VISIBLE);
                    mNotificationBadge.setText("" + notCount);
                } else {
                    mNotificationBadge.setVisibility(View.GONE);
                }
            }

            if (mMaintenanceBadge != null) {
                if (!serviceIds.isEmpty()) {
                    mMaintenanceBadge.setVisibility(View.VISIBLE);
                    mMaintenanceBadge.setText("" + serviceIds.size());
                } else {
                    mMaintenanceBadge.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isRvExpended() {
        return isRvExpended;
    }

    /**
     * Sets both badges directly from caller-supplied counts without reading history; a zero or
     * negative count hides the badge.
     */
    public void updateUnseen(int notCount, int maintenaceCount) {
        if (mNotificationBadge != null) {
            if (notCount > 0) {
                mNotificationBadge.setVisibility(View.VISIBLE);
                mNotificationBadge.setText("" + notCount);
            } else {
                mNotificationBadge.setVisibility(View.GONE);
            }
        }

        if (mMaintenanceBadge != null) {
            if (maintenaceCount > 0) {
                mMaintenanceBadge.setVisibility(View.VISIBLE);
                mMaintenanceBadge.setText("" + maintenaceCount);
            } else {
                mMaintenanceBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the task observer; a null badge (TASKS not shown as a main item) makes this a
     * no-op.
     */
    public void updateTask(int taskCount) {
        if (mTaskBadge != null) {
            if (taskCount > 0) {
                mTaskBadge.setVisibility(View.VISIBLE);
                mTaskBadge.setText(String.valueOf(taskCount));
            } else {
                mTaskBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the whole bar, and does nothing once clearInstance has run.
     */
    public void setVisibility(boolean isVisible) {
        if (this.mMainView != null) {
            this.mMainView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reads mMainView directly, so the bar must still be bound when this is called.
     */
    public boolean isVisible() {
        return this.mMainView.getVisibility() == View.VISIBLE;
    }

    public int getSelected() {
        return mSelected;
    }

    /**
     * Drops references to the screen's views and activity so the static instance no longer holds
     * them; the listener, extras and isInitialized are kept.
     */
    public void clearInstance() {
        mMainView = null;
        mItemLayout = null;
        mRecycler = null;
        mNotificationBadge = null;
        mMaintenanceBadge = null;
        mTaskBadge = null;
        if (allDataViewModel != null)
            allDataViewModel.getLiveTasksData().removeObservers((AppCompatActivity) activity);
        activity = null;
    }

    /**
     * Callbacks for item clicks; this class invokes all of them except onNotificationsSelected and
     * onMoreSelected.
     */
    public interface MyBottomNavigationListener {
        void onProductionSelected();

        void onInsightsSelected();

        void onMaintenanceSelected();

        void onSettingsSelected();

        void onNotificationsSelected();

        void onTutorialSelected();

        void onTasksSelected();

        void onMoreSelected();
    }

    /**
     * An item that did not fit in a main slot, holding its enum value plus string and drawable
     * resource ids; it is used by BottomViewAdapter and by the single-extra slot.
     */
    public class ExtraItem {
        int icon;
        int title;
        BottomNavigationItems enumItem;

        public ExtraItem(BottomNavigationItems enumItem, int title, int icon) {
            this.enumItem = enumItem;
            this.title = title;
            this.icon = icon;
        }

        public BottomNavigationItems getEnumItem() {
            return enumItem;
        }

        public int getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }
    }
}
