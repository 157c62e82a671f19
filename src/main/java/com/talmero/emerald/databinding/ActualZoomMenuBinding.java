/*
 * Gives typed access to the six SwitchCompat toggles of the actual_zoom_menu layout under a
 * LinearLayout root. inflate builds the tree and hands its root to bind, which looks up each
 * switch by id in a fixed order and calls the private constructor only when all six were found.
 * The binding only holds references; it reads no checked state and installs no listeners, so the
 * switch values live in the views themselves.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ActualZoomMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each switch is a separate field with its own id. Adding a toggle to this binding needs a new
   * field, a constructor parameter and a lookup in bind, passed in matching order in the
   * constructor call.
   */
  @NonNull
  public final SwitchCompat AZMEventDetails;

  @NonNull
  public final SwitchCompat AZMMessages;

  @NonNull
  public final SwitchCompat AZMProductionReport;

  @NonNull
  public final SwitchCompat AZMQualityTest;

  @NonNull
  public final SwitchCompat AZMRejects;

  @NonNull
  public final SwitchCompat AZMServiceCalls;

  private ActualZoomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat AZMEventDetails, @NonNull SwitchCompat AZMMessages,
      @NonNull SwitchCompat AZMProductionReport, @NonNull SwitchCompat AZMQualityTest,
      @NonNull SwitchCompat AZMRejects, @NonNull SwitchCompat AZMServiceCalls) {
    this.rootView = rootView;
    this.AZMEventDetails = AZMEventDetails;
    this.AZMMessages = AZMMessages;
    this.AZMProductionReport = AZMProductionReport;
    this.AZMQualityTest = AZMQualityTest;
    this.AZMRejects = AZMRejects;
    this.AZMServiceCalls = AZMServiceCalls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActualZoomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActualZoomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so the returned root is the menu's LinearLayout;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.actual_zoom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActualZoomMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first missing switch breaks out with id still set, so if AZM_messages and AZM_rejects
    // are both absent, the exception names only AZM_messages.
    missingId: {
      id = R.id.AZM_event_details;
      SwitchCompat AZMEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (AZMEventDetails == null) {
        break missingId;
      }

      id = R.id.AZM_messages;
      SwitchCompat AZMMessages = ViewBindings.findChildViewById(rootView, id);
      if (AZMMessages == null) {
        break missingId;
      }

      id = R.id.AZM_production_report;
      SwitchCompat AZMProductionReport = ViewBindings.findChildViewById(rootView, id);
      if (AZMProductionReport == null) {
        break missingId;
      }

      id = R.id.AZM_quality_test;
      SwitchCompat AZMQualityTest = ViewBindings.findChildViewById(rootView, id);
      if (AZMQualityTest == null) {
        break missingId;
      }

      id = R.id.AZM_rejects;
      SwitchCompat AZMRejects = ViewBindings.findChildViewById(rootView, id);
      if (AZMRejects == null) {
        break missingId;
      }

      id = R.id.AZM_service_calls;
      SwitchCompat AZMServiceCalls = ViewBindings.findChildViewById(rootView, id);
      if (AZMServiceCalls == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all lookups, so a root of another type yields
      // ClassCastException rather than the missing-view message.
      return new ActualZoomMenuBinding((LinearLayout) rootView, AZMEventDetails, AZMMessages,
          AZMProductionReport, AZMQualityTest, AZMRejects, AZMServiceCalls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
