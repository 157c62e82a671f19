/*
 * Binds the views of the fragment_site_shift_progress_departments layout, whose root is a
 * RelativeLayout, to typed final fields. The fields include a calendar LinearLayout, two
 * TextViews, a ScrollView, a department container and several image views. Both inflate paths end
 * in bind, and bind also accepts a tree inflated elsewhere. bind checks each id in a fixed
 * sequence and builds the object only after all are found; otherwise it throws an exception that
 * names the first absent id. Because the constructor is private, no instance can hold a null view.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * The fields are final and public, so callers read the views directly, but no field can be
 * reassigned after bind.
 */
public final class FragmentSiteShiftProgressDepartmentsBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LinearLayout FSSPDCalendarLL;

   /**
    * Typed as TextView, so any TextView subclass under this id is accepted, while another widget
    * class fails the cast in bind.
    */
   @NonNull
   public final TextView FSSPDDates;

   @NonNull
   public final TextView FSSPDNumDays;

   @NonNull
   public final LinearLayout SSPDDepartmentsContainer;

   @NonNull
   public final ImageView SSPDExpandBtn;

   @NonNull
   public final ImageView SSPDFilter;

   @NonNull
   public final RelativeLayout SSPDFilterLy;

   @NonNull
   public final ImageView SSPDLegend;

   @NonNull
   public final ScrollView SSPDMainScroll;

   @NonNull
   public final ImageView SSPDMarkFilter;

   @NonNull
   public final ImageView SSPDRangeIv;

   @NonNull
   public final ImageView SSPDScreenshotImg;

   @NonNull
   public final ImageView SSPDTaskIv;

   /**
    * Called only from bind, after every argument has been checked for null.
    */
   private FragmentSiteShiftProgressDepartmentsBinding(@NonNull RelativeLayout rootView,
       @NonNull LinearLayout FSSPD_calendar_LL, @NonNull TextView FSSPD_dates,
       @NonNull TextView FSSPD_num_days, @NonNull LinearLayout SSPD_departments_container,
       @NonNull ImageView SSPD_expand_btn, @NonNull ImageView SSPD_filter,
       @NonNull RelativeLayout SSPD_filter_ly, @NonNull ImageView SSPD_legend,
       @NonNull ScrollView SSPD_main_scroll, @NonNull ImageView SSPD_mark_filter,
       @NonNull ImageView SSPD_range_iv, @NonNull ImageView SSPD_screenshot_img,
       @NonNull ImageView SSPD_task_iv) {
     this.rootView = rootView;
     this.FSSPDCalendarLL = FSSPD_calendar_LL;
     this.FSSPDDates = FSSPD_dates;
     this.FSSPDNumDays = FSSPD_num_days;
     this.SSPDDepartmentsContainer = SSPD_departments_container;
     this.SSPDExpandBtn = SSPD_expand_btn;
     this.SSPDFilter = SSPD_filter;
     this.SSPDFilterLy = SSPD_filter_ly;
     this.SSPDLegend = SSPD_legend;
     this.SSPDMainScroll = SSPD_main_scroll;
     this.SSPDMarkFilter = SSPD_mark_filter;
     this.SSPDRangeIv = SSPD_range_iv;
     this.SSPDScreenshotImg = SSPD_screenshot_img;
     this.SSPDTaskIv = SSPD_task_iv;
   }

   /**
    * Exposes the root as RelativeLayout, matching the cast bind applies.
    */
   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentSiteShiftProgressDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and no attaching, so the root comes back detached and without
     // container layout params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentSiteShiftProgressDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed so the root receives suitable layout params. Attaching stays false so
     // the inflater returns the root itself, which bind needs.
     View root = inflater.inflate(R.layout.fragment_site_shift_progress_departments, parent, false);
     // A true flag requires a non-null parent, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Casts the root to RelativeLayout before construction, so a different root type throws
    * ClassCastException. The lookups search below the root only.
    */
   @NonNull
   public static FragmentSiteShiftProgressDepartmentsBinding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then holds its resource id.
     int id;
     missingId: {
       // Checked first; the sequence of checks determines which id appears in the error when
       // several are missing.
       id = R.id.FSSPD_calendar_LL;
       LinearLayout FSSPD_calendar_LL = ViewBindings.findChildViewById(rootView, id);
       if (FSSPD_calendar_LL == null) {
         break missingId;
       }

       id = R.id.FSSPD_dates;
       TextView FSSPD_dates = ViewBindings.findChildViewById(rootView, id);
       if (FSSPD_dates == null) {
         break missingId;
       }

       id = R.id.FSSPD_num_days;
       TextView FSSPD_num_days = ViewBindings.findChildViewById(rootView, id);
       if (FSSPD_num_days == null) {
         break missingId;
       }

       id = R.id.SSPD_departments_container;
       LinearLayout SSPD_departments_container = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_departments_container == null) {
         break missingId;
       }

       id = R.id.SSPD_expand_btn;
       ImageView SSPD_expand_btn = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_expand_btn == null) {
         break missingId;
       }

       id = R.id.SSPD_filter;
       ImageView SSPD_filter = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_filter == null) {
         break missingId;
       }

       id = R.id.SSPD_filter_ly;
       RelativeLayout SSPD_filter_ly = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_filter_ly == null) {
         break missingId;
       }

       id = R.id.SSPD_legend;
       ImageView SSPD_legend = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_legend == null) {
         break missingId;
       }

       id = R.id.SSPD_main_scroll;
       ScrollView SSPD_main_scroll = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_main_scroll == null) {
         break missingId;
       }

       id = R.id.SSPD_mark_filter;
       ImageView SSPD_mark_filter = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_mark_filter == null) {
         break missingId;
       }

       id = R.id.SSPD_range_iv;
       ImageView SSPD_range_iv = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_range_iv == null) {
         break missingId;
       }

       id = R.id.SSPD_screenshot_img;
       ImageView SSPD_screenshot_img = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_screenshot_img == null) {
         break missingId;
       }

       id = R.id.SSPD_task_iv;
       ImageView SSPD_task_iv = ViewBindings.findChildViewById(rootView, id);
       if (SSPD_task_iv == null) {
         break missingId;
       }

       // Reached only when every lookup above has found its view.
       return new FragmentSiteShiftProgressDepartmentsBinding((RelativeLayout) rootView,
           FSSPD_calendar_LL, FSSPD_dates, FSSPD_num_days, SSPD_departments_container,
           SSPD_expand_btn, SSPD_filter, SSPD_filter_ly, SSPD_legend, SSPD_main_scroll,
           SSPD_mark_filter, SSPD_range_iv, SSPD_screenshot_img, SSPD_task_iv);
     }
     // getResourceName returns package:type/entry. A missing SSPD_range_iv gives
     // "com.talmero.emerald:id/SSPD_range_iv".
     String missingId = rootView.getResources().getResourceName(id);
     // Uses the resource name rather than the int value, so the failure can be traced to the
     // layout entry.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
