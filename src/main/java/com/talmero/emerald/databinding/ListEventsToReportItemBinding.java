/*
 * Collects the eight child views of list_events_to_report_item under a LinearLayout root into one
 * immutable holder. inflate builds the tree and passes it to bind. bind looks up each child by id
 * in a fixed order. Only when all eight are found is the private constructor called, and the first
 * missing id stops the chain with a NullPointerException. getRoot() returns the root the caller's
 * list or container displays.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class ListEventsToReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LETRIAddingLayoutForReportedEvent;

  @NonNull
  public final LinearLayout LETRIContainerData;

  @NonNull
  public final SemiBoldTextView LETRIDurationTv;

  @NonNull
  public final TextView LETRIEventCategoryTv;

  @NonNull
  public final ImageView LETRIIv;

  @NonNull
  public final SemiBoldTextView LETRIStartEndTimeTv;

  @NonNull
  public final TextView LETRITime;

  @NonNull
  public final View LETRITopLine;

  /**
   * Private so that every instance comes from bind, which guarantees every field is non-null.
   */
  private ListEventsToReportItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LETRIAddingLayoutForReportedEvent,
      @NonNull LinearLayout LETRIContainerData, @NonNull SemiBoldTextView LETRIDurationTv,
      @NonNull TextView LETRIEventCategoryTv, @NonNull ImageView LETRIIv,
      @NonNull SemiBoldTextView LETRIStartEndTimeTv, @NonNull TextView LETRITime,
      @NonNull View LETRITopLine) {
    this.rootView = rootView;
    this.LETRIAddingLayoutForReportedEvent = LETRIAddingLayoutForReportedEvent;
    this.LETRIContainerData = LETRIContainerData;
    this.LETRIDurationTv = LETRIDurationTv;
    this.LETRIEventCategoryTv = LETRIEventCategoryTv;
    this.LETRIIv = LETRIIv;
    this.LETRIStartEndTimeTv = LETRIStartEndTimeTv;
    this.LETRITime = LETRITime;
    this.LETRITopLine = LETRITopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListEventsToReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListEventsToReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so layout params come from parent. Attachment, when
    // requested, happens by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_events_to_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListEventsToReportItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If LETRI_container_data and LETRI_time are
      // both absent, the break at the container check fires first and id holds
      // R.id.LETRI_container_data.
      id = R.id.LETRI_adding_layout_for_reported_event;
      LinearLayout LETRIAddingLayoutForReportedEvent = ViewBindings.findChildViewById(rootView, id);
      if (LETRIAddingLayoutForReportedEvent == null) {
        break missingId;
      }

      id = R.id.LETRI_container_data;
      LinearLayout LETRIContainerData = ViewBindings.findChildViewById(rootView, id);
      if (LETRIContainerData == null) {
        break missingId;
      }

      id = R.id.LETRI_duration_tv;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with this id that is not a SemiBoldTextView throws ClassCastException,
      // not the missing-id error.
      SemiBoldTextView LETRIDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (LETRIDurationTv == null) {
        break missingId;
      }

      id = R.id.LETRI_event_category_tv;
      TextView LETRIEventCategoryTv = ViewBindings.findChildViewById(rootView, id);
      if (LETRIEventCategoryTv == null) {
        break missingId;
      }

      id = R.id.LETRI_iv;
      ImageView LETRIIv = ViewBindings.findChildViewById(rootView, id);
      if (LETRIIv == null) {
        break missingId;
      }

      id = R.id.LETRI_start_end_time_tv;
      SemiBoldTextView LETRIStartEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (LETRIStartEndTimeTv == null) {
        break missingId;
      }

      id = R.id.LETRI_time;
      TextView LETRITime = ViewBindings.findChildViewById(rootView, id);
      if (LETRITime == null) {
        break missingId;
      }

      id = R.id.LETRI_top_line;
      View LETRITopLine = ViewBindings.findChildViewById(rootView, id);
      if (LETRITopLine == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups pass, so a root of the wrong type is
      // detected last.
      return new ListEventsToReportItemBinding((LinearLayout) rootView,
          LETRIAddingLayoutForReportedEvent, LETRIContainerData, LETRIDurationTv,
          LETRIEventCategoryTv, LETRIIv, LETRIStartEndTimeTv, LETRITime, LETRITopLine);
    }
    // Example: with the first three children present and LETRI_event_category_tv absent, id holds
    // that id here, and the message ends in id/LETRI_event_category_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
