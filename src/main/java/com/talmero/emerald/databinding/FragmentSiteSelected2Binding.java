/*
 * Binds the views of the fragment_site_selected_2 layout, whose root is a RelativeLayout, to typed
 * final fields. The fields cover a LinearLayout row, a FrameLayout container, four RelativeLayout
 * sections, four plain View fields and four SemiBoldTextView labels. The inflate methods create
 * the tree and hand it to bind, and bind can also be called alone on an existing tree. bind
 * fetches each id in turn and builds the object only when none of them is missing; otherwise it
 * throws an exception that names the first absent id. The constructor is private, so no instance
 * can exist with a null field.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

/**
 * Each view reference is fixed at construction, so rebinding after the tree is replaced requires a
 * new call to bind.
 */
public final class FragmentSiteSelected2Binding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final LinearLayout FSSLyShiftAndOnline;

   @NonNull
   public final FrameLayout SSContainer;

   /**
    * Typed as plain View, so any widget class under this id is accepted without a narrower cast.
    */
   @NonNull
   public final View SSCustKpisView;

   @NonNull
   public final RelativeLayout SSLyCustKpis;

   @NonNull
   public final RelativeLayout SSLyOnline;

   @NonNull
   public final RelativeLayout SSLyProgress;

   @NonNull
   public final RelativeLayout SSLyShift;

   @NonNull
   public final View SSOnlineView;

   @NonNull
   public final View SSProgressView;

   @NonNull
   public final View SSShiftView;

   @NonNull
   public final SemiBoldTextView SSTvCustKpis;

   @NonNull
   public final SemiBoldTextView SSTvOnline;

   @NonNull
   public final SemiBoldTextView SSTvProgress;

   @NonNull
   public final SemiBoldTextView SSTvShift;

   /**
    * Only bind calls this, and it has already checked every argument for null.
    */
   private FragmentSiteSelected2Binding(@NonNull RelativeLayout rootView,
       @NonNull LinearLayout FSS_ly_shift_and_online, @NonNull FrameLayout SS_container,
       @NonNull View SS_cust_kpis_view, @NonNull RelativeLayout SS_ly_cust_kpis,
       @NonNull RelativeLayout SS_ly_online, @NonNull RelativeLayout SS_ly_progress,
       @NonNull RelativeLayout SS_ly_shift, @NonNull View SS_online_view,
       @NonNull View SS_progress_view, @NonNull View SS_shift_view, @NonNull SemiBoldTextView SS_tv_cust_kpis,
       @NonNull SemiBoldTextView SS_tv_online, @NonNull SemiBoldTextView SS_tv_progress,
       @NonNull SemiBoldTextView SS_tv_shift) {
     this.rootView = rootView;
     this.FSSLyShiftAndOnline = FSS_ly_shift_and_online;
     this.SSContainer = SS_container;
     this.SSCustKpisView = SS_cust_kpis_view;
     this.SSLyCustKpis = SS_ly_cust_kpis;
     this.SSLyOnline = SS_ly_online;
     this.SSLyProgress = SS_ly_progress;
     this.SSLyShift = SS_ly_shift;
     this.SSOnlineView = SS_online_view;
     this.SSProgressView = SS_progress_view;
     this.SSShiftView = SS_shift_view;
     this.SSTvCustKpis = SS_tv_cust_kpis;
     this.SSTvOnline = SS_tv_online;
     this.SSTvProgress = SS_tv_progress;
     this.SSTvShift = SS_tv_shift;
   }

   /**
    * Narrows the root to RelativeLayout, the type bind casts it to.
    */
   @Override
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static FragmentSiteSelected2Binding inflate(@NonNull LayoutInflater inflater) {
     // Passes a null parent and false, so the root is returned detached and without layout params
     // from any container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentSiteSelected2Binding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates without attaching, so the returned view is the layout root and not the parent. The
     // parent still supplies the layout params.
     View root = inflater.inflate(R.layout.fragment_site_selected_2, parent, false);
     // When this flag is true, parent must be non-null, because addView is invoked on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * The root has to be a RelativeLayout, or the cast before construction fails with
    * ClassCastException. The search covers only the views below the root.
    */
   @NonNull
   public static FragmentSiteSelected2Binding bind(@NonNull View rootView) {
     // Leaves the block at the first missing view; id then holds its resource id.
     int id;
     missingId: {
       // The lookup order decides which id is reported if more than one is missing; this one is
       // checked first.
       id = R.id.FSS_ly_shift_and_online;
       LinearLayout FSS_ly_shift_and_online = ViewBindings.findChildViewById(rootView, id);
       if (FSS_ly_shift_and_online == null) {
         break missingId;
       }

       id = R.id.SS_container;
       FrameLayout SS_container = ViewBindings.findChildViewById(rootView, id);
       if (SS_container == null) {
         break missingId;
       }

       id = R.id.SS_cust_kpis_view;
       // Because the declared type is View, this lookup can fail only when the id is absent, never
       // on a type mismatch.
       View SS_cust_kpis_view = ViewBindings.findChildViewById(rootView, id);
       if (SS_cust_kpis_view == null) {
         break missingId;
       }

       id = R.id.SS_ly_cust_kpis;
       RelativeLayout SS_ly_cust_kpis = ViewBindings.findChildViewById(rootView, id);
       if (SS_ly_cust_kpis == null) {
         break missingId;
       }

       id = R.id.SS_ly_online;
       RelativeLayout SS_ly_online = ViewBindings.findChildViewById(rootView, id);
       if (SS_ly_online == null) {
         break missingId;
       }

       id = R.id.SS_ly_progress;
       RelativeLayout SS_ly_progress = ViewBindings.findChildViewById(rootView, id);
       if (SS_ly_progress == null) {
         break missingId;
       }

       id = R.id.SS_ly_shift;
       RelativeLayout SS_ly_shift = ViewBindings.findChildViewById(rootView, id);
       if (SS_ly_shift == null) {
         break missingId;
       }

       id = R.id.SS_online_view;
       View SS_online_view = ViewBindings.findChildViewById(rootView, id);
       if (SS_online_view == null) {
         break missingId;
       }

       id = R.id.SS_progress_view;
       View SS_progress_view = ViewBindings.findChildViewById(rootView, id);
       if (SS_progress_view == null) {
         break missingId;
       }

       id = R.id.SS_shift_view;
       View SS_shift_view = ViewBindings.findChildViewById(rootView, id);
       if (SS_shift_view == null) {
         break missingId;
       }

       id = R.id.SS_tv_cust_kpis;
       // The result is cast to SemiBoldTextView on assignment, so a view of another class under
       // this id throws ClassCastException instead of breaking out.
       SemiBoldTextView SS_tv_cust_kpis = ViewBindings.findChildViewById(rootView, id);
       if (SS_tv_cust_kpis == null) {
         break missingId;
       }

       id = R.id.SS_tv_online;
       SemiBoldTextView SS_tv_online = ViewBindings.findChildViewById(rootView, id);
       if (SS_tv_online == null) {
         break missingId;
       }

       id = R.id.SS_tv_progress;
       SemiBoldTextView SS_tv_progress = ViewBindings.findChildViewById(rootView, id);
       if (SS_tv_progress == null) {
         break missingId;
       }

       id = R.id.SS_tv_shift;
       SemiBoldTextView SS_tv_shift = ViewBindings.findChildViewById(rootView, id);
       if (SS_tv_shift == null) {
         break missingId;
       }

       // Reached only when all of the lookups above found a view.
       return new FragmentSiteSelected2Binding((RelativeLayout) rootView, FSS_ly_shift_and_online,
           SS_container, SS_cust_kpis_view, SS_ly_cust_kpis, SS_ly_online, SS_ly_progress,
           SS_ly_shift, SS_online_view, SS_progress_view, SS_shift_view, SS_tv_cust_kpis,
           SS_tv_online, SS_tv_progress, SS_tv_shift);
     }
     // getResourceName yields package:type/entry. For a missing SS_tv_shift, the message ends with
     // "com.talmero.emerald:id/SS_tv_shift".
     String missingId = rootView.getResources().getResourceName(id);
     // The exception carries the resource name, not the numeric id, so the message points to the
     // layout entry.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
