/*
 * Binds the views of the fragment_site_shift_departments layout to typed final fields. The
 * layout's FrameLayout root contains a ScrollView, a LinearLayout for department rows, image views
 * and RelativeLayout containers. The inflate methods produce the tree and pass it to bind, and
 * bind can also be applied to a tree inflated elsewhere. bind resolves each id beneath the root in
 * a set order and constructs the object only when every lookup succeeds; otherwise it throws with
 * the first missing id. Three of the ids use the FSD_ prefix that FragmentSiteDepartmentsBinding
 * also uses. This works because each lookup searches only its own tree.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

/**
 * The constructor is private, so bind is the only source of instances, and each field is non-null
 * once an object exists.
 */
public final class FragmentSiteShiftDepartmentsBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   /**
    * Bound through R.id.FSD_filter, the same constant FragmentSiteDepartmentsBinding uses. The ids
    * share one app-wide namespace, but each binding looks for the id only inside the tree it was
    * given.
    */
   @NonNull
   public final ImageView FSDFilter;

   @NonNull
   public final RelativeLayout FSDFilterLy;

   @NonNull
   public final ImageView FSDMarkFilter;

   @NonNull
   public final LinearLayout FSSDDepartmentsContainer;

   @NonNull
   public final ImageView FSSDExpandBtn;

   @NonNull
   public final ImageView FSSDLegend;

   @NonNull
   public final ScrollView FSSDMainScroll;

   @NonNull
   public final ImageView FSSDNotificationRegisterIv;

   @NonNull
   public final RelativeLayout FSSDNotificationRegisterLy;

   @NonNull
   public final ImageView FSSDScreenshotImg;

   @NonNull
   public final ImageView FSSDShowShift;

   @NonNull
   public final ImageView FSSDShowShiftIv;

   @NonNull
   public final RelativeLayout FSSDShowShiftLy;

   @NonNull
   public final ImageView FSSDTaskIv;

   /**
    * Assigns what bind found, in bind's argument order; it adds no validation.
    */
   private FragmentSiteShiftDepartmentsBinding(@NonNull FrameLayout rootView,
       @NonNull ImageView FSD_filter, @NonNull RelativeLayout FSD_filter_ly,
       @NonNull ImageView FSD_mark_filter, @NonNull LinearLayout FSSD_departments_container,
       @NonNull ImageView FSSD_expand_btn, @NonNull ImageView FSSD_legend,
       @NonNull ScrollView FSSD_main_scroll, @NonNull ImageView FSSD_notification_register_iv,
       @NonNull RelativeLayout FSSD_notification_register_ly,
       @NonNull ImageView FSSD_screenshot_img, @NonNull ImageView FSSD_show_shift,
       @NonNull ImageView FSSD_show_shift_iv, @NonNull RelativeLayout FSSD_show_shift_ly,
       @NonNull ImageView FSSD_task_iv) {
     this.rootView = rootView;
     this.FSDFilter = FSD_filter;
     this.FSDFilterLy = FSD_filter_ly;
     this.FSDMarkFilter = FSD_mark_filter;
     this.FSSDDepartmentsContainer = FSSD_departments_container;
     this.FSSDExpandBtn = FSSD_expand_btn;
     this.FSSDLegend = FSSD_legend;
     this.FSSDMainScroll = FSSD_main_scroll;
     this.FSSDNotificationRegisterIv = FSSD_notification_register_iv;
     this.FSSDNotificationRegisterLy = FSSD_notification_register_ly;
     this.FSSDScreenshotImg = FSSD_screenshot_img;
     this.FSSDShowShift = FSSD_show_shift;
     this.FSSDShowShiftIv = FSSD_show_shift_iv;
     this.FSSDShowShiftLy = FSSD_show_shift_ly;
     this.FSSDTaskIv = FSSD_task_iv;
   }

   /**
    * Gives callers the root as a FrameLayout without a cast of their own.
    */
   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentSiteShiftDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
     // A null parent means no layout params are generated for the root, and nothing is attached.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentSiteShiftDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is used only to build layout params. Attaching here would make inflate return
     // the parent, so bind would receive the wrong view.
     View root = inflater.inflate(R.layout.fragment_site_shift_departments, parent, false);
     // If attachToParent is true, the caller must supply a parent, since addView is called on it
     // directly.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * The view passed in must be a FrameLayout, or the final cast throws ClassCastException. Ids
    * are searched for only below it.
    */
   @NonNull
   public static FragmentSiteShiftDepartmentsBinding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then holds its resource id.
     int id;
     missingId: {
       // This check runs first. Because the lookups stop at the first miss, the error names only
       // the earliest missing id in this sequence.
       id = R.id.FSD_filter;
       ImageView FSD_filter = ViewBindings.findChildViewById(rootView, id);
       if (FSD_filter == null) {
         break missingId;
       }

       id = R.id.FSD_filter_ly;
       RelativeLayout FSD_filter_ly = ViewBindings.findChildViewById(rootView, id);
       if (FSD_filter_ly == null) {
         break missingId;
       }

       id = R.id.FSD_mark_filter;
       ImageView FSD_mark_filter = ViewBindings.findChildViewById(rootView, id);
       if (FSD_mark_filter == null) {
         break missingId;
       }

       id = R.id.FSSD_departments_container;
       LinearLayout FSSD_departments_container = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_departments_container == null) {
         break missingId;
       }

       id = R.id.FSSD_expand_btn;
       ImageView FSSD_expand_btn = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_expand_btn == null) {
         break missingId;
       }

       id = R.id.FSSD_legend;
       ImageView FSSD_legend = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_legend == null) {
         break missingId;
       }

       id = R.id.FSSD_main_scroll;
       // Assigning the generic result to ScrollView inserts a cast, so a different view class
       // under this id throws ClassCastException rather than being reported as missing.
       ScrollView FSSD_main_scroll = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_main_scroll == null) {
         break missingId;
       }

       id = R.id.FSSD_notification_register_iv;
       ImageView FSSD_notification_register_iv = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_notification_register_iv == null) {
         break missingId;
       }

       id = R.id.FSSD_notification_register_ly;
       RelativeLayout FSSD_notification_register_ly = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_notification_register_ly == null) {
         break missingId;
       }

       id = R.id.FSSD_screenshot_img;
       ImageView FSSD_screenshot_img = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_screenshot_img == null) {
         break missingId;
       }

       id = R.id.FSSD_show_shift;
       ImageView FSSD_show_shift = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_show_shift == null) {
         break missingId;
       }

       id = R.id.FSSD_show_shift_iv;
       ImageView FSSD_show_shift_iv = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_show_shift_iv == null) {
         break missingId;
       }

       id = R.id.FSSD_show_shift_ly;
       RelativeLayout FSSD_show_shift_ly = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_show_shift_ly == null) {
         break missingId;
       }

       id = R.id.FSSD_task_iv;
       ImageView FSSD_task_iv = ViewBindings.findChildViewById(rootView, id);
       if (FSSD_task_iv == null) {
         break missingId;
       }

       // This line runs only after every lookup has returned a view.
       return new FragmentSiteShiftDepartmentsBinding((FrameLayout) rootView, FSD_filter,
           FSD_filter_ly, FSD_mark_filter, FSSD_departments_container, FSSD_expand_btn, FSSD_legend,
           FSSD_main_scroll, FSSD_notification_register_iv, FSSD_notification_register_ly,
           FSSD_screenshot_img, FSSD_show_shift, FSSD_show_shift_iv, FSSD_show_shift_ly,
           FSSD_task_iv);
     }
     // The resource name reads package:type/entry. For example, a missing FSSD_show_shift_ly gives
     // "com.talmero.emerald:id/FSSD_show_shift_ly".
     String missingId = rootView.getResources().getResourceName(id);
     // The message uses the resource name so that the missing view can be found by its id in the
     // layout.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
