/*
 * Binds the view_history_pee_seekbar layout. Its LinearLayout root holds a SeekBar, an ImageView,
 * five LinearLayout containers and nine TextViews, eight of which come in day/month pairs. bind is
 * the only place that resolves children: it checks sixteen ids one after another and either
 * returns an instance with every field non-null or throws, naming the first id that was missing.
 * The two inflate overloads just create the tree and pass its root to bind.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talmero.emerald.R;

public final class ViewHistoryPeeSeekbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The day and month text views pair up by suffix: dayDayBack with monthDayBack, dayTwoDaysBack
   * with monthTwoDaysBack, and so on, with today standing alone.
   */
  @NonNull
  public final TextView dayDayBack;

  @NonNull
  public final TextView dayFourDaysBack;

  @NonNull
  public final TextView dayThreeDaysBack;

  @NonNull
  public final TextView dayTwoDaysBack;

  @NonNull
  public final LinearLayout fourDaysBackContainer;

  @NonNull
  public final SeekBar historySeekbar;

  @NonNull
  public final ImageView historySeekbarBackground;

  @NonNull
  public final TextView monthDayBack;

  @NonNull
  public final TextView monthFourDaysBack;

  @NonNull
  public final TextView monthThreeDaysBack;

  @NonNull
  public final TextView monthTwoDaysBack;

  @NonNull
  public final LinearLayout oneDayBackContainer;

  @NonNull
  public final LinearLayout threeDaysBackContainer;

  @NonNull
  public final TextView today;

  @NonNull
  public final LinearLayout todayContainer;

  @NonNull
  public final LinearLayout twoDaysBackContainer;

  /**
   * Takes seventeen arguments, all non-null. Being private, it is called only from bind, which
   * passes children in the same order it looks them up. Adding a child therefore means adding a
   * field, a parameter and a lookup step in matching position.
   */
  private ViewHistoryPeeSeekbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayDayBack, @NonNull TextView dayFourDaysBack,
      @NonNull TextView dayThreeDaysBack, @NonNull TextView dayTwoDaysBack,
      @NonNull LinearLayout fourDaysBackContainer, @NonNull SeekBar historySeekbar,
      @NonNull ImageView historySeekbarBackground, @NonNull TextView monthDayBack,
      @NonNull TextView monthFourDaysBack, @NonNull TextView monthThreeDaysBack,
      @NonNull TextView monthTwoDaysBack, @NonNull LinearLayout oneDayBackContainer,
      @NonNull LinearLayout threeDaysBackContainer, @NonNull TextView today,
      @NonNull LinearLayout todayContainer, @NonNull LinearLayout twoDaysBackContainer) {
    this.rootView = rootView;
    this.dayDayBack = dayDayBack;
    this.dayFourDaysBack = dayFourDaysBack;
    this.dayThreeDaysBack = dayThreeDaysBack;
    this.dayTwoDaysBack = dayTwoDaysBack;
    this.fourDaysBackContainer = fourDaysBackContainer;
    this.historySeekbar = historySeekbar;
    this.historySeekbarBackground = historySeekbarBackground;
    this.monthDayBack = monthDayBack;
    this.monthFourDaysBack = monthFourDaysBack;
    this.monthThreeDaysBack = monthThreeDaysBack;
    this.monthTwoDaysBack = monthTwoDaysBack;
    this.oneDayBackContainer = oneDayBackContainer;
    this.threeDaysBackContainer = threeDaysBackContainer;
    this.today = today;
    this.todayContainer = todayContainer;
    this.twoDaysBackContainer = twoDaysBackContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryPeeSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryPeeSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while still returning the root itself, which bind needs as its search start.
    View root = inflater.inflate(R.layout.view_history_pee_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryPeeSeekbarBinding bind(@NonNull View rootView) {
    // Fails with the id of the first required child that is missing.
    int id;
    // The sixteen lookups follow the constructor order. A break leaves id at the id just searched,
    // so the message names exactly one child even when several are absent.
    missingId: {
      // findChildViewById walks the root's children and searches each subtree. These ids may
      // therefore sit at any depth below the root, but not on the root itself.
      id = R.id.day_day_back;
      TextView dayDayBack = ViewBindings.findChildViewById(rootView, id);
      if (dayDayBack == null) {
        break missingId;
      }

      id = R.id.day_four_days_back;
      TextView dayFourDaysBack = ViewBindings.findChildViewById(rootView, id);
      if (dayFourDaysBack == null) {
        break missingId;
      }

      id = R.id.day_three_days_back;
      TextView dayThreeDaysBack = ViewBindings.findChildViewById(rootView, id);
      if (dayThreeDaysBack == null) {
        break missingId;
      }

      id = R.id.day_two_days_back;
      TextView dayTwoDaysBack = ViewBindings.findChildViewById(rootView, id);
      if (dayTwoDaysBack == null) {
        break missingId;
      }

      id = R.id.four_days_back_container;
      LinearLayout fourDaysBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourDaysBackContainer == null) {
        break missingId;
      }

      // The SeekBar is found the same way as the text views. bind sets no listener or range on it;
      // that is left to whoever holds the binding.
      id = R.id.history_seekbar;
      SeekBar historySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (historySeekbar == null) {
        break missingId;
      }

      id = R.id.history_seekbar_background;
      ImageView historySeekbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (historySeekbarBackground == null) {
        break missingId;
      }

      id = R.id.month_day_back;
      TextView monthDayBack = ViewBindings.findChildViewById(rootView, id);
      if (monthDayBack == null) {
        break missingId;
      }

      id = R.id.month_four_days_back;
      TextView monthFourDaysBack = ViewBindings.findChildViewById(rootView, id);
      if (monthFourDaysBack == null) {
        break missingId;
      }

      id = R.id.month_three_days_back;
      TextView monthThreeDaysBack = ViewBindings.findChildViewById(rootView, id);
      if (monthThreeDaysBack == null) {
        break missingId;
      }

      id = R.id.month_two_days_back;
      TextView monthTwoDaysBack = ViewBindings.findChildViewById(rootView, id);
      if (monthTwoDaysBack == null) {
        break missingId;
      }

      id = R.id.one_day_back_container;
      LinearLayout oneDayBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneDayBackContainer == null) {
        break missingId;
      }

      id = R.id.three_days_back_container;
      LinearLayout threeDaysBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (threeDaysBackContainer == null) {
        break missingId;
      }

      // Example: if every view up to three_days_back_container exists but today does not, id is
      // R.id.today at the break and the message ends in id/today. In that case today_container and
      // two_days_back_container are never searched.
      id = R.id.today;
      TextView today = ViewBindings.findChildViewById(rootView, id);
      if (today == null) {
        break missingId;
      }

      id = R.id.today_container;
      LinearLayout todayContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayContainer == null) {
        break missingId;
      }

      id = R.id.two_days_back_container;
      LinearLayout twoDaysBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (twoDaysBackContainer == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ViewHistoryPeeSeekbarBinding((LinearLayout) rootView, dayDayBack,
          dayFourDaysBack, dayThreeDaysBack, dayTwoDaysBack, fourDaysBackContainer, historySeekbar,
          historySeekbarBackground, monthDayBack, monthFourDaysBack, monthThreeDaysBack,
          monthTwoDaysBack, oneDayBackContainer, threeDaysBackContainer, today, todayContainer,
          twoDaysBackContainer);
    }
    // Converting the int id to its resource name makes the failure readable as package:id/name
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
