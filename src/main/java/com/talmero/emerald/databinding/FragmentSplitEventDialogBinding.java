/*
 * Binds the split-event dialog layout to twelve typed view fields under a RelativeLayout root, so
 * dialog code can reach its text views, edit field, icon, image button, progress bar and container
 * without doing its own lookups. Both inflate overloads pass the new view tree to bind. bind
 * resolves every id in a fixed order and either builds the object with all fields filled or
 * throws, naming the first id it could not find. Beyond these references and the root returned by
 * getRoot, the instance keeps no state.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;
import com.talmero.emerald.views.text.SemiBoldTextView;

public final class FragmentSplitEventDialogBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed through getRoot. It is typed as RelativeLayout
   * because bind casts the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView FSEDAlertWrongDate;

  @NonNull
  public final ImageView FSEDCalendarIcon;

  @NonNull
  public final TextView FSEDCancelButton;

  @NonNull
  public final ImageButton FSEDCloseButton;

  @NonNull
  public final EditText FSEDDateAndTimeEditText;

  @NonNull
  public final SemiBoldTextView FSEDDateAndTimeText;

  @NonNull
  public final SemiBoldTextView FSEDEndedAtTv;

  @NonNull
  public final ProgressBar FSEDProgressBar;

  @NonNull
  public final LinearLayout FSEDSplitDetailsContainer;

  @NonNull
  public final TextView FSEDSplitMessage;

  @NonNull
  public final SemiBoldTextView FSEDStartedAtTv;

  @NonNull
  public final TextView FSEDSubmitSplitButton;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null. The parameter order matches the argument order in the call at the end of bind.
   */
  private FragmentSplitEventDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView FSEDAlertWrongDate, @NonNull ImageView FSEDCalendarIcon,
      @NonNull TextView FSEDCancelButton, @NonNull ImageButton FSEDCloseButton,
      @NonNull EditText FSEDDateAndTimeEditText, @NonNull SemiBoldTextView FSEDDateAndTimeText,
      @NonNull SemiBoldTextView FSEDEndedAtTv, @NonNull ProgressBar FSEDProgressBar,
      @NonNull LinearLayout FSEDSplitDetailsContainer, @NonNull TextView FSEDSplitMessage,
      @NonNull SemiBoldTextView FSEDStartedAtTv, @NonNull TextView FSEDSubmitSplitButton) {
    this.rootView = rootView;
    this.FSEDAlertWrongDate = FSEDAlertWrongDate;
    this.FSEDCalendarIcon = FSEDCalendarIcon;
    this.FSEDCancelButton = FSEDCancelButton;
    this.FSEDCloseButton = FSEDCloseButton;
    this.FSEDDateAndTimeEditText = FSEDDateAndTimeEditText;
    this.FSEDDateAndTimeText = FSEDDateAndTimeText;
    this.FSEDEndedAtTv = FSEDEndedAtTv;
    this.FSEDProgressBar = FSEDProgressBar;
    this.FSEDSplitDetailsContainer = FSEDSplitDetailsContainer;
    this.FSEDSplitMessage = FSEDSplitMessage;
    this.FSEDStartedAtTv = FSEDStartedAtTv;
    this.FSEDSubmitSplitButton = FSEDSubmitSplitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplitEventDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplitEventDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, and attaching is done by hand afterwards. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_split_event_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplitEventDialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives the break
    // and identifies the failing lookup.
    int id;
    missingId: {
      // Each step sets id, searches rootView's children, and breaks on null. For example, if the
      // calendar icon is missing, this first lookup succeeds, id becomes R.id.FSED_calendar_icon,
      // that search returns null, and the ten lookups after it never run.
      id = R.id.FSED_alert_wrong_date;
      TextView FSEDAlertWrongDate = ViewBindings.findChildViewById(rootView, id);
      if (FSEDAlertWrongDate == null) {
        break missingId;
      }

      id = R.id.FSED_calendar_icon;
      ImageView FSEDCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (FSEDCalendarIcon == null) {
        break missingId;
      }

      id = R.id.FSED_cancel_button;
      TextView FSEDCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (FSEDCancelButton == null) {
        break missingId;
      }

      id = R.id.FSED_close_button;
      ImageButton FSEDCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (FSEDCloseButton == null) {
        break missingId;
      }

      id = R.id.FSED_date_and_time_edit_text;
      // The declared type on the left fixes the widget class that is expected. A view with this id
      // but a different class fails with ClassCastException instead of taking the null break.
      EditText FSEDDateAndTimeEditText = ViewBindings.findChildViewById(rootView, id);
      if (FSEDDateAndTimeEditText == null) {
        break missingId;
      }

      id = R.id.FSED_date_and_time_text;
      SemiBoldTextView FSEDDateAndTimeText = ViewBindings.findChildViewById(rootView, id);
      if (FSEDDateAndTimeText == null) {
        break missingId;
      }

      id = R.id.FSED_ended_at_tv;
      SemiBoldTextView FSEDEndedAtTv = ViewBindings.findChildViewById(rootView, id);
      if (FSEDEndedAtTv == null) {
        break missingId;
      }

      id = R.id.FSED_progress_bar;
      ProgressBar FSEDProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (FSEDProgressBar == null) {
        break missingId;
      }

      id = R.id.FSED_split_details_container;
      LinearLayout FSEDSplitDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (FSEDSplitDetailsContainer == null) {
        break missingId;
      }

      id = R.id.FSED_split_message;
      TextView FSEDSplitMessage = ViewBindings.findChildViewById(rootView, id);
      if (FSEDSplitMessage == null) {
        break missingId;
      }

      id = R.id.FSED_started_at_tv;
      SemiBoldTextView FSEDStartedAtTv = ViewBindings.findChildViewById(rootView, id);
      if (FSEDStartedAtTv == null) {
        break missingId;
      }

      id = R.id.FSED_submit_split_button;
      TextView FSEDSubmitSplitButton = ViewBindings.findChildViewById(rootView, id);
      if (FSEDSubmitSplitButton == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups returned non-null. The cast assumes the
      // layout's root element is a RelativeLayout.
      return new FragmentSplitEventDialogBinding((RelativeLayout) rootView, FSEDAlertWrongDate,
          FSEDCalendarIcon, FSEDCancelButton, FSEDCloseButton, FSEDDateAndTimeEditText,
          FSEDDateAndTimeText, FSEDEndedAtTv, FSEDProgressBar, FSEDSplitDetailsContainer,
          FSEDSplitMessage, FSEDStartedAtTv, FSEDSubmitSplitButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
