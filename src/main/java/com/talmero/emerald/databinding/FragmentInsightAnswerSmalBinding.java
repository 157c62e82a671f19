/*
 * Binds the fragment_insight_answer_smal layout, whose root is a RelativeLayout, holding
 * references to its fourteen child views with IDs, including a RecyclerViewMeasurable, a
 * ProgressBar, an ImageButton and nested layouts. inflate inflates the tree and passes its root to
 * bind. bind looks up every child in a fixed order and calls the private constructor only when all
 * fourteen are found. Otherwise it throws a NullPointerException naming the first ID that is
 * missing. Unlike the other bindings here, the root type is RelativeLayout, and getRoot returns
 * that type.
 */
package com.talmero.emerald.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talmero.emerald.views.RecyclerViewMeasurable;

public final class FragmentInsightAnswerSmalBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot exposes it with this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView FIAAddToFavorites;

  @NonNull
  public final TextView FIAChangeLabels;

  @NonNull
  public final LinearLayout FIAChartContainer;

  @NonNull
  public final ImageButton FIAFullBtn;

  @NonNull
  public final TextView FIAMarker;

  @NonNull
  public final ProgressBar FIAProgress;

  @NonNull
  public final TextView FIAQuestion;

  @NonNull
  public final LinearLayout FIAQuestionContainer;

  @NonNull
  public final RecyclerViewMeasurable FIARecycler;

  @NonNull
  public final ImageView FIAReset;

  /**
   * A RelativeLayout inside the root with its own ID, bound separately from the FIAReset
   * ImageView, so each can be handled on its own.
   */
  @NonNull
  public final RelativeLayout FIAResetRl;

  @NonNull
  public final TextView FIATitle;

  @NonNull
  public final TextView FIAXLegend;

  @NonNull
  public final TextView FIAYLegend;

  /**
   * Private; every argument has already passed the null checks in bind.
   */
  private FragmentInsightAnswerSmalBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView FIAAddToFavorites, @NonNull TextView FIAChangeLabels,
      @NonNull LinearLayout FIAChartContainer, @NonNull ImageButton FIAFullBtn,
      @NonNull TextView FIAMarker, @NonNull ProgressBar FIAProgress, @NonNull TextView FIAQuestion,
      @NonNull LinearLayout FIAQuestionContainer, @NonNull RecyclerViewMeasurable FIARecycler,
      @NonNull ImageView FIAReset, @NonNull RelativeLayout FIAResetRl, @NonNull TextView FIATitle,
      @NonNull TextView FIAXLegend, @NonNull TextView FIAYLegend) {
    this.rootView = rootView;
    this.FIAAddToFavorites = FIAAddToFavorites;
    this.FIAChangeLabels = FIAChangeLabels;
    this.FIAChartContainer = FIAChartContainer;
    this.FIAFullBtn = FIAFullBtn;
    this.FIAMarker = FIAMarker;
    this.FIAProgress = FIAProgress;
    this.FIAQuestion = FIAQuestion;
    this.FIAQuestionContainer = FIAQuestionContainer;
    this.FIARecycler = FIARecycler;
    this.FIAReset = FIAReset;
    this.FIAResetRl = FIAResetRl;
    this.FIATitle = FIATitle;
    this.FIAXLegend = FIAXLegend;
    this.FIAYLegend = FIAYLegend;
  }

  /**
   * Returns the RelativeLayout bind was given, with no further lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInsightAnswerSmalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root is neither attached nor given container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightAnswerSmalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here so the inflater returns this layout's root, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_insight_answer_smal, parent, false);
    // With this flag set, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws even though the root may already sit
    // in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentInsightAnswerSmalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup breaks out of this block on failure, leaving id set to that view's ID. Because
    // the order is fixed, if both FIA_marker and FIA_title are missing, FIA_marker is the one
    // reported.
    missingId: {
      id = R.id.FIA_add_to_favorites;
      TextView FIAAddToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (FIAAddToFavorites == null) {
        break missingId;
      }

      id = R.id.FIA_change_labels;
      TextView FIAChangeLabels = ViewBindings.findChildViewById(rootView, id);
      if (FIAChangeLabels == null) {
        break missingId;
      }

      id = R.id.FIA_chart_container;
      LinearLayout FIAChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (FIAChartContainer == null) {
        break missingId;
      }

      id = R.id.FIA_full_btn;
      ImageButton FIAFullBtn = ViewBindings.findChildViewById(rootView, id);
      if (FIAFullBtn == null) {
        break missingId;
      }

      id = R.id.FIA_marker;
      TextView FIAMarker = ViewBindings.findChildViewById(rootView, id);
      if (FIAMarker == null) {
        break missingId;
      }

      id = R.id.FIA_progress;
      ProgressBar FIAProgress = ViewBindings.findChildViewById(rootView, id);
      if (FIAProgress == null) {
        break missingId;
      }

      id = R.id.FIA_question;
      TextView FIAQuestion = ViewBindings.findChildViewById(rootView, id);
      if (FIAQuestion == null) {
        break missingId;
      }

      id = R.id.FIA_question_container;
      LinearLayout FIAQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (FIAQuestionContainer == null) {
        break missingId;
      }

      id = R.id.FIA_recycler;
      // The declared type is the project's RecyclerViewMeasurable, so the view with this ID must
      // be of that class.
      RecyclerViewMeasurable FIARecycler = ViewBindings.findChildViewById(rootView, id);
      if (FIARecycler == null) {
        break missingId;
      }

      id = R.id.FIA_reset;
      ImageView FIAReset = ViewBindings.findChildViewById(rootView, id);
      if (FIAReset == null) {
        break missingId;
      }

      id = R.id.FIA_reset_rl;
      RelativeLayout FIAResetRl = ViewBindings.findChildViewById(rootView, id);
      if (FIAResetRl == null) {
        break missingId;
      }

      id = R.id.FIA_title;
      TextView FIATitle = ViewBindings.findChildViewById(rootView, id);
      if (FIATitle == null) {
        break missingId;
      }

      id = R.id.FIA_X_legend;
      TextView FIAXLegend = ViewBindings.findChildViewById(rootView, id);
      if (FIAXLegend == null) {
        break missingId;
      }

      id = R.id.FIA_Y_legend;
      TextView FIAYLegend = ViewBindings.findChildViewById(rootView, id);
      if (FIAYLegend == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast requires a RelativeLayout root
      // and throws ClassCastException for any other type.
      return new FragmentInsightAnswerSmalBinding((RelativeLayout) rootView, FIAAddToFavorites,
          FIAChangeLabels, FIAChartContainer, FIAFullBtn, FIAMarker, FIAProgress, FIAQuestion,
          FIAQuestionContainer, FIARecycler, FIAReset, FIAResetRl, FIATitle, FIAXLegend,
          FIAYLegend);
    }
    // Converts the failed id into a full name such as com.talmero.emerald:id/FIA_Y_legend for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null ensures no caller ever holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
