/*
 * Binds the views of the fragment_site_departments layout to typed final fields. The layout has a
 * FrameLayout root that holds image views, two RelativeLayout containers and an expandable
 * department list. Both inflate methods end in bind, and callers may also call bind directly on a
 * tree they inflated themselves. bind looks up each required id beneath the root in a fixed order
 * and builds the object only when all of them are found; otherwise it throws, naming the first id
 * it could not find. The fields never change after construction, so an instance stays tied to the
 * one view tree it was built from.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.EmeraldFloatingGroupExpandableListView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
 */
public final class FragmentSiteDepartmentsBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;

   @NonNull
   public final ImageView FSDExpandBtn;

   @NonNull
   public final ImageView FSDFilter;

   @NonNull
   public final RelativeLayout FSDFilterLy;

   @NonNull
   public final ImageView FSDLegend;

   @NonNull
   public final ImageView FSDMarkFilter;

   @NonNull
   public final ImageView FSDMarkSort;

   @NonNull
   public final ImageView FSDNotificationRegister;

   @NonNull
   public final ImageView FSDScreenshotImg;

   @NonNull
   public final ImageView FSDSort;

   @NonNull
   public final RelativeLayout FSDSortLy;

   @NonNull
   public final ImageView FSDTaskIv;

   @NonNull
   public final EmeraldFloatingGroupExpandableListView departmentsList;

   /**
    * Stores the views exactly as bind passes them and does no checks of its own; it relies on bind
    * having already rejected nulls.
    */
   private FragmentSiteDepartmentsBinding(@NonNull FrameLayout rootView, @NonNull ImageView FSD_expand_btn,
       @NonNull ImageView FSD_filter, @NonNull RelativeLayout FSD_filter_ly, @NonNull ImageView FSD_legend,
       @NonNull ImageView FSD_mark_filter, @NonNull ImageView FSD_mark_sort,
       @NonNull ImageView FSD_notification_register, @NonNull ImageView FSD_screenshot_img,
       @NonNull ImageView FSD_sort, @NonNull RelativeLayout FSD_sort_ly, @NonNull ImageView FSD_task_iv,
       @NonNull EmeraldFloatingGroupExpandableListView departmentsList) {
     this.rootView = rootView;
     this.FSDExpandBtn = FSD_expand_btn;
     this.FSDFilter = FSD_filter;
     this.FSDFilterLy = FSD_filter_ly;
     this.FSDLegend = FSD_legend;
     this.FSDMarkFilter = FSD_mark_filter;
     this.FSDMarkSort = FSD_mark_sort;
     this.FSDNotificationRegister = FSD_notification_register;
     this.FSDScreenshotImg = FSD_screenshot_img;
     this.FSDSort = FSD_sort;
     this.FSDSortLy = FSD_sort_ly;
     this.FSDTaskIv = FSD_task_iv;
     this.departmentsList = departmentsList;
   }

   /**
    * Returns the same object bind was given, typed as FrameLayout rather than View.
    */
   @Override
   @NonNull
   public FrameLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentSiteDepartmentsBinding inflate(@NonNull LayoutInflater inflater) {
     // With no parent, the inflater has no container to build layout params from, so the root
     // tag's layout attributes are not applied until the root is added to a container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentSiteDepartmentsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed only so the root gets matching layout params. Attaching is left to the
     // next step, because inflating with attach set returns the parent instead of the new root,
     // and bind must receive the new root.
     View root = inflater.inflate(R.layout.fragment_site_departments, parent, false);
     // A true attachToParent needs a non-null parent, since addView is called on it directly.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * The root must be a FrameLayout, or the cast in the return statement throws
    * ClassCastException. Each id is searched for beneath the root, not on the root itself.
    */
   @NonNull
   public static FragmentSiteDepartmentsBinding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then holds its resource id.
     int id;
     missingId: {
       // The lookups run in a fixed order, starting here, so when several views are missing only
       // the earliest one is reported.
       id = R.id.FSD_expand_btn;
       ImageView FSD_expand_btn = ViewBindings.findChildViewById(rootView, id);
       if (FSD_expand_btn == null) {
         break missingId;
       }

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

       id = R.id.FSD_legend;
       ImageView FSD_legend = ViewBindings.findChildViewById(rootView, id);
       if (FSD_legend == null) {
         break missingId;
       }

       id = R.id.FSD_mark_filter;
       ImageView FSD_mark_filter = ViewBindings.findChildViewById(rootView, id);
       if (FSD_mark_filter == null) {
         break missingId;
       }

       id = R.id.FSD_mark_sort;
       ImageView FSD_mark_sort = ViewBindings.findChildViewById(rootView, id);
       if (FSD_mark_sort == null) {
         break missingId;
       }

       id = R.id.FSD_notification_register;
       ImageView FSD_notification_register = ViewBindings.findChildViewById(rootView, id);
       if (FSD_notification_register == null) {
         break missingId;
       }

       id = R.id.FSD_screenshot_img;
       ImageView FSD_screenshot_img = ViewBindings.findChildViewById(rootView, id);
       if (FSD_screenshot_img == null) {
         break missingId;
       }

       id = R.id.FSD_sort;
       ImageView FSD_sort = ViewBindings.findChildViewById(rootView, id);
       if (FSD_sort == null) {
         break missingId;
       }

       id = R.id.FSD_sort_ly;
       RelativeLayout FSD_sort_ly = ViewBindings.findChildViewById(rootView, id);
       if (FSD_sort_ly == null) {
         break missingId;
       }

       id = R.id.FSD_task_iv;
       ImageView FSD_task_iv = ViewBindings.findChildViewById(rootView, id);
       if (FSD_task_iv == null) {
         break missingId;
       }

       id = R.id.departments_list;
       // The generic result is cast to the declared type at this assignment. A view that has this
       // id but a different class therefore throws ClassCastException rather than breaking out of
       // the block.
       EmeraldFloatingGroupExpandableListView departmentsList = ViewBindings.findChildViewById(rootView, id);
       if (departmentsList == null) {
         break missingId;
       }

       return new FragmentSiteDepartmentsBinding((FrameLayout) rootView, FSD_expand_btn, FSD_filter,
           FSD_filter_ly, FSD_legend, FSD_mark_filter, FSD_mark_sort, FSD_notification_register,
           FSD_screenshot_img, FSD_sort, FSD_sort_ly, FSD_task_iv, departmentsList);
     }
     // The name comes back as package:type/entry. For example, a missing FSD_sort reads
     // "com.talmero.emerald:id/FSD_sort".
     String missingId = rootView.getResources().getResourceName(id);
     // The message uses the resource name instead of the raw int, so the missing view can be
     // matched to its id in the layout.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
