/*
 * Holds typed references to the child views of the fragment_singel_machine layout, so callers can
 * reach each view without looking it up by ID. Both inflate overloads inflate that layout and then
 * hand the new root to bind. bind looks up 33 child views by ID in a fixed order and passes them
 * to the private constructor, which only stores them. If any ID is absent, bind throws instead of
 * returning a partly filled object, so every public field of a returned instance is non-null.
 * getRoot returns the same top-level LinearLayout that bind was given.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.LineChartMachineView;
import com.talmero.emerald.views.text.RegularTextView;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class FragmentSingelMachineBinding implements ViewBinding {
    /**
     * Set from the view passed to bind, which is cast to LinearLayout there, so the layout's top
     * element must be a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView FSMChatIv;

    @NonNull
    public final LinearLayout FSMChatLil;

    @NonNull
    public final RegularTextView FSMChatText;

    @NonNull
    public final FrameLayout FSMDepartmentHourlyGraphContainer;

    /**
     * Typed as plain View rather than a subclass, so callers get only View methods on it, such as
     * visibility or background, without casting.
     */
    @NonNull
    public final View FSMDotMessage;

    @NonNull
    public final LinearLayout FSMEventFullScreen;

    @NonNull
    public final LinearLayout FSMGraphContainer;

    @NonNull
    public final SemiBoldTextView FSMMachineName;

    @NonNull
    public final RelativeLayout FSMMenuBtn;

    @NonNull
    public final FrameLayout FSMPerformanceContainer;

    @NonNull
    public final LinearLayout FSMRangeBarLayout;

    @NonNull
    public final ImageView FSMReportEventIv;

    @NonNull
    public final LinearLayout FSMReportEventLil;

    @NonNull
    public final RegularTextView FSMReportEventText;

    @NonNull
    public final ImageView FSMRootStopIv;

    @NonNull
    public final SemiBoldTextView FSMShiftName;

    @NonNull
    public final LinearLayout FSMShiftNameLy;

    @NonNull
    public final ImageView FSMStatusCircle;

    /**
     * A plain TextView, unlike the other text fields here, which use RegularTextView or
     * SemiBoldTextView, so those classes' methods are not available on it without a cast.
     */
    @NonNull
    public final TextView FSMStopTime;

    @NonNull
    public final ImageView FSMTaskIv;

    @NonNull
    public final LinearLayout FSMTaskLil;

    @NonNull
    public final LinearLayout FSMTechnician;

    @NonNull
    public final ImageView FSMTechnicianIcon;

    @NonNull
    public final RegularTextView FSMTechnicianText;

    @NonNull
    public final RegularTextView FSMTechnicianTime;

    /**
     * Same class as planLineChartView but looked up under a different ID, so the two fields always
     * point at two separate chart instances.
     */
    @NonNull
    public final LineChartMachineView eventLineChartView;

    @NonNull
    public final LinearLayout lyTop;

    /**
     * bind attaches no adapter or layout manager to this list, so it shows nothing until a caller
     * sets them.
     */
    @NonNull
    public final RecyclerView lyTopDataRecycler;

    @NonNull
    public final RegularTextView noData;

    @NonNull
    public final RegularTextView noDataEvent;

    @NonNull
    public final RegularTextView plan;

    @NonNull
    public final LineChartMachineView planLineChartView;

    @NonNull
    public final RegularTextView titleTop;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has succeeded. It does no null checks of its own and relies on bind for the non-null
     * guarantee.
     */
    private FragmentSingelMachineBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView FSMChatIv, @NonNull LinearLayout FSMChatLil,
            @NonNull RegularTextView FSMChatText,
            @NonNull FrameLayout FSMDepartmentHourlyGraphContainer,
            @NonNull View FSMDotMessage, @NonNull LinearLayout FSMEventFullScreen,
            @NonNull LinearLayout FSMGraphContainer,
            @NonNull SemiBoldTextView FSMMachineName, @NonNull RelativeLayout FSMMenuBtn,
            @NonNull FrameLayout FSMPerformanceContainer,
            @NonNull LinearLayout FSMRangeBarLayout, @NonNull ImageView FSMReportEventIv,
            @NonNull LinearLayout FSMReportEventLil,
            @NonNull RegularTextView FSMReportEventText, @NonNull ImageView FSMRootStopIv,
            @NonNull SemiBoldTextView FSMShiftName, @NonNull LinearLayout FSMShiftNameLy,
            @NonNull ImageView FSMStatusCircle, @NonNull TextView FSMStopTime,
            @NonNull ImageView FSMTaskIv, @NonNull LinearLayout FSMTaskLil,
            @NonNull LinearLayout FSMTechnician, @NonNull ImageView FSMTechnicianIcon,
            @NonNull RegularTextView FSMTechnicianText,
            @NonNull RegularTextView FSMTechnicianTime,
            @NonNull LineChartMachineView eventLineChartView, @NonNull LinearLayout lyTop,
            @NonNull RecyclerView lyTopDataRecycler, @NonNull RegularTextView noData,
            @NonNull RegularTextView noDataEvent, @NonNull RegularTextView plan,
            @NonNull LineChartMachineView planLineChartView,
            @NonNull RegularTextView titleTop) {
        // The root is kept in a private field and exposed only through getRoot, while the child
        // views are public final fields that never change after construction.
        this.rootView = rootView;
        this.FSMChatIv = FSMChatIv;
        this.FSMChatLil = FSMChatLil;
        this.FSMChatText = FSMChatText;
        this.FSMDepartmentHourlyGraphContainer = FSMDepartmentHourlyGraphContainer;
        this.FSMDotMessage = FSMDotMessage;
        this.FSMEventFullScreen = FSMEventFullScreen;
        this.FSMGraphContainer = FSMGraphContainer;
        this.FSMMachineName = FSMMachineName;
        this.FSMMenuBtn = FSMMenuBtn;
        this.FSMPerformanceContainer = FSMPerformanceContainer;
        this.FSMRangeBarLayout = FSMRangeBarLayout;
        this.FSMReportEventIv = FSMReportEventIv;
        this.FSMReportEventLil = FSMReportEventLil;
        this.FSMReportEventText = FSMReportEventText;
        this.FSMRootStopIv = FSMRootStopIv;
        this.FSMShiftName = FSMShiftName;
        this.FSMShiftNameLy = FSMShiftNameLy;
        this.FSMStatusCircle = FSMStatusCircle;
        this.FSMStopTime = FSMStopTime;
        this.FSMTaskIv = FSMTaskIv;
        this.FSMTaskLil = FSMTaskLil;
        this.FSMTechnician = FSMTechnician;
        this.FSMTechnicianIcon = FSMTechnicianIcon;
        this.FSMTechnicianText = FSMTechnicianText;
        this.FSMTechnicianTime = FSMTechnicianTime;
        this.eventLineChartView = eventLineChartView;
        this.lyTop = lyTop;
        this.lyTopDataRecycler = lyTopDataRecycler;
        this.noData = noData;
        this.noDataEvent = noDataEvent;
        this.plan = plan;
        this.planLineChartView = planLineChartView;
        this.titleTop = titleTop;
    }

    /**
     * Returns the root LinearLayout as its concrete type rather than View, so a caller can use
     * LinearLayout methods on it without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the layout root gets no LayoutParams from a parent, and
     * the caller must add getRoot to a container itself.
     */
    @NonNull
    public static FragmentSingelMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must not be null, since parent.addView would then throw a
     * NullPointerException.
     */
    @NonNull
    public static FragmentSingelMachineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when the caller asked to attach. With true,
        // LayoutInflater.inflate returns the parent rather than the new layout root, and bind
        // would then look for the child IDs under the wrong view. The parent is still passed so
        // the root gets LayoutParams suited to that parent.
        View root = inflater.inflate(R.layout.fragment_singel_machine, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand, after inflation, so that root still refers to the
            // layout's own top element.
            parent.addView(root);
        }
        // Binding after addView means the fields point at the same views that are now in the
        // parent's hierarchy.
        return bind(root);
    }

    /**
     * Works on any view that contains these IDs, not only one made by inflate, but the view passed
     * in must be a LinearLayout. A view found under an ID but of a different class throws
     * ClassCastException when assigned to its typed local, rather than the missing-view exception.
     */
    @NonNull
    public static FragmentSingelMachineBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception below, naming its ID.
        int id;
        // The labeled block lets every failed lookup jump straight to the error path with one
        // break, skipping the constructor. Each step sets id before its lookup, so after a break
        // id still holds the ID that failed. If the assignments came after the lookups, the
        // message would name the ID from the step before.
        missingId: {
            id = R.id.FSM_chat_iv;
            // Lookups run in the same order as the constructor parameters, and the first missing
            // ID stops the scan. For example, if only FSM_menu_btn were missing, the first eight
            // lookups would succeed, the ninth would return null and break, and id would hold
            // R.id.FSM_menu_btn.
            ImageView FSMChatIv = ViewBindings.findChildViewById(rootView, id);
            if (FSMChatIv == null) {
                break missingId;
            }

            id = R.id.FSM_chat_lil;
            LinearLayout FSMChatLil = ViewBindings.findChildViewById(rootView, id);
            if (FSMChatLil == null) {
                break missingId;
            }

            id = R.id.FSM_chat_text;
            RegularTextView FSMChatText = ViewBindings.findChildViewById(rootView, id);
            if (FSMChatText == null) {
                break missingId;
            }

            id = R.id.FSM_department_hourly_graph_container;
            FrameLayout FSMDepartmentHourlyGraphContainer = ViewBindings.findChildViewById(rootView, id);
            if (FSMDepartmentHourlyGraphContainer == null) {
                break missingId;
            }

            id = R.id.FSM_dot_message;
            // Looked up as a plain View, so any view class in the layout under this ID passes the
            // type check on assignment.
            View FSMDotMessage = ViewBindings.findChildViewById(rootView, id);
            if (FSMDotMessage == null) {
                break missingId;
            }

            id = R.id.FSM_event_full_screen;
            LinearLayout FSMEventFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (FSMEventFullScreen == null) {
                break missingId;
            }

            id = R.id.FSM_graph_container;
            LinearLayout FSMGraphContainer = ViewBindings.findChildViewById(rootView, id);
            if (FSMGraphContainer == null) {
                break missingId;
            }

            id = R.id.FSM_machine_name;
            SemiBoldTextView FSMMachineName = ViewBindings.findChildViewById(rootView, id);
            if (FSMMachineName == null) {
                break missingId;
            }

            id = R.id.FSM_menu_btn;
            RelativeLayout FSMMenuBtn = ViewBindings.findChildViewById(rootView, id);
            if (FSMMenuBtn == null) {
                break missingId;
            }

            id = R.id.FSM_performance_container;
            FrameLayout FSMPerformanceContainer = ViewBindings.findChildViewById(rootView, id);
            if (FSMPerformanceContainer == null) {
                break missingId;
            }

            id = R.id.FSM_range_bar_layout;
            LinearLayout FSMRangeBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (FSMRangeBarLayout == null) {
                break missingId;
            }

            id = R.id.FSM_report_event_iv;
            ImageView FSMReportEventIv = ViewBindings.findChildViewById(rootView, id);
            if (FSMReportEventIv == null) {
                break missingId;
            }

            id = R.id.FSM_report_event_lil;
            LinearLayout FSMReportEventLil = ViewBindings.findChildViewById(rootView, id);
            if (FSMReportEventLil == null) {
                break missingId;
            }

            id = R.id.FSM_report_event_text;
            RegularTextView FSMReportEventText = ViewBindings.findChildViewById(rootView, id);
            if (FSMReportEventText == null) {
                break missingId;
            }

            id = R.id.FSM_root_stop_iv;
            ImageView FSMRootStopIv = ViewBindings.findChildViewById(rootView, id);
            if (FSMRootStopIv == null) {
                break missingId;
            }

            id = R.id.FSM_shift_name;
            SemiBoldTextView FSMShiftName = ViewBindings.findChildViewById(rootView, id);
            if (FSMShiftName == null) {
                break missingId;
            }

            id = R.id.FSM_shift_name_ly;
            LinearLayout FSMShiftNameLy = ViewBindings.findChildViewById(rootView, id);
            if (FSMShiftNameLy == null) {
                break missingId;
            }

            id = R.id.FSM_status_circle;
            ImageView FSMStatusCircle = ViewBindings.findChildViewById(rootView, id);
            if (FSMStatusCircle == null) {
                break missingId;
            }

            id = R.id.FSM_stop_time;
            // Typed as TextView, so a TextView subclass in the layout under this ID also passes
            // the assignment.
            TextView FSMStopTime = ViewBindings.findChildViewById(rootView, id);
            if (FSMStopTime == null) {
                break missingId;
            }

            id = R.id.FSM_task_iv;
            ImageView FSMTaskIv = ViewBindings.findChildViewById(rootView, id);
            if (FSMTaskIv == null) {
                break missingId;
            }

            id = R.id.FSM_task_lil;
            LinearLayout FSMTaskLil = ViewBindings.findChildViewById(rootView, id);
            if (FSMTaskLil == null) {
                break missingId;
            }

            id = R.id.FSM_technician;
            LinearLayout FSMTechnician = ViewBindings.findChildViewById(rootView, id);
            if (FSMTechnician == null) {
                break missingId;
            }

            id = R.id.FSM_technician_icon;
            ImageView FSMTechnicianIcon = ViewBindings.findChildViewById(rootView, id);
            if (FSMTechnicianIcon == null) {
                break missingId;
            }

            id = R.id.FSM_technician_text;
            RegularTextView FSMTechnicianText = ViewBindings.findChildViewById(rootView, id);
            if (FSMTechnicianText == null) {
                break missingId;
            }

            id = R.id.FSM_technician_time;
            RegularTextView FSMTechnicianTime = ViewBindings.findChildViewById(rootView, id);
            if (FSMTechnicianTime == null) {
                break missingId;
            }

            id = R.id.event_line_chart_view;
            // The two chart views are found by their own IDs, event_line_chart_view here and
            // plan_line_chart_view further down, so swapping these IDs in the layout would swap
            // which field each chart lands in.
            LineChartMachineView eventLineChartView = ViewBindings.findChildViewById(rootView, id);
            if (eventLineChartView == null) {
                break missingId;
            }

            id = R.id.ly_top;
            LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
            if (lyTop == null) {
                break missingId;
            }

            id = R.id.ly_top_data_recycler;
            // A RecyclerView subclass in the layout under this ID would also be accepted here.
            RecyclerView lyTopDataRecycler = ViewBindings.findChildViewById(rootView, id);
            if (lyTopDataRecycler == null) {
                break missingId;
            }

            id = R.id.no_data;
            RegularTextView noData = ViewBindings.findChildViewById(rootView, id);
            if (noData == null) {
                break missingId;
            }

            id = R.id.no_data_event;
            RegularTextView noDataEvent = ViewBindings.findChildViewById(rootView, id);
            if (noDataEvent == null) {
                break missingId;
            }

            id = R.id.plan;
            RegularTextView plan = ViewBindings.findChildViewById(rootView, id);
            if (plan == null) {
                break missingId;
            }

            id = R.id.plan_line_chart_view;
            LineChartMachineView planLineChartView = ViewBindings.findChildViewById(rootView, id);
            if (planLineChartView == null) {
                break missingId;
            }

            id = R.id.title_top;
            // Last of the 33 lookups. Passing it means every local below is non-null.
            RegularTextView titleTop = ViewBindings.findChildViewById(rootView, id);
            if (titleTop == null) {
                break missingId;
            }

            // Reached only when no lookup broke out. Here rootView is cast to LinearLayout, the
            // only point where the type of the root itself is checked.
            return new FragmentSingelMachineBinding((LinearLayout) rootView, FSMChatIv, FSMChatLil,
                    FSMChatText, FSMDepartmentHourlyGraphContainer, FSMDotMessage,
                    FSMEventFullScreen, FSMGraphContainer, FSMMachineName, FSMMenuBtn,
                    FSMPerformanceContainer, FSMRangeBarLayout, FSMReportEventIv,
                    FSMReportEventLil, FSMReportEventText, FSMRootStopIv, FSMShiftName,
                    FSMShiftNameLy, FSMStatusCircle, FSMStopTime, FSMTaskIv, FSMTaskLil,
                    FSMTechnician, FSMTechnicianIcon, FSMTechnicianText, FSMTechnicianTime,
                    eventLineChartView, lyTop, lyTopDataRecycler, noData, noDataEvent, plan,
                    planLineChartView, titleTop);
        }
        // Reached only through a break, with id holding the first ID that was not found.
        // getResourceName turns it into the full resource name, in the form package:id/entry, so
        // the message names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so nothing forces callers to handle it. A layout
        // variant that drops or renames any of the 33 IDs fails here at bind time, not later when
        // the field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
